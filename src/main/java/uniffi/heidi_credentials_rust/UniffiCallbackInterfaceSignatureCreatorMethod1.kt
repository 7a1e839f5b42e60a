/*
 * Defines the JNA callback type for a signature creator's second method, which takes bytes by
 * value and writes its result into uniffiOutReturn and its status into uniffiCallStatus.
 */
package uniffi.heidi_credentials_rust

import com.sun.jna.Callback
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusStruct

internal fun interface UniffiCallbackInterfaceSignatureCreatorMethod1 : Callback {
    fun callback(
        `uniffiHandle`: Long,
        `bytes`: RustBufferStruct.ByValue,
        `uniffiOutReturn`: RustBufferStruct,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    )
}
