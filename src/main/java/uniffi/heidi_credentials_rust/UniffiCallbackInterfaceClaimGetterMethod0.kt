package uniffi.heidi_credentials_rust

import com.sun.jna.Callback
import com.sun.jna.Pointer
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusStruct

/**
 * JNA callback for the claim getter's get method; the selector arrives as a native pointer and the
 * result is written into uniffiOutReturn.
 */
internal fun interface UniffiCallbackInterfaceClaimGetterMethod0 : Callback {
    fun callback(
        `uniffiHandle`: Long,
        `selector`: Pointer?,
        `uniffiOutReturn`: RustBufferStruct,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    )
}
