/*
 * Defines the JNA callback type for a signature creator's first method, which writes its result
 * into uniffiOutReturn and its status into uniffiCallStatus.
 */
package uniffi.heidi_credentials_rust

import com.sun.jna.Callback
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusStruct

internal fun interface UniffiCallbackInterfaceSignatureCreatorMethod0 : Callback {
    fun callback(
        `uniffiHandle`: Long,
        `uniffiOutReturn`: RustBufferStruct,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    )
}
