package uniffi.heidi_credentials_rust

import com.sun.jna.Callback
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusStruct

/**
 * JNA callback for the selector's select method; the value arrives as a buffer passed by value,
 * and the result is written into uniffiOutReturn.
 */
internal fun interface UniffiCallbackInterfaceSelectorMethod0 : Callback {
    fun callback(
        `uniffiHandle`: Long,
        `v`: RustBufferStruct.ByValue,
        `uniffiOutReturn`: RustBufferStruct,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    )
}
