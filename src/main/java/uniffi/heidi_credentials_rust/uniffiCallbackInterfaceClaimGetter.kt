/*
 * Lets Rust call a Kotlin ClaimGetter through a callback vtable that register hands to the native
 * library. Rust then calls get with an object handle and a selector pointer, and calls uniffiFree
 * when it drops the handle. Both callbacks resolve the handle through
 * FfiConverterTypeClaimGetter.handleMap.
 */
package uniffi.heidi_credentials_rust

import com.sun.jna.Pointer
import uniffi.runtime.FfiConverterString
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UNIFFI_CALL_UNEXPECTED_ERROR
import uniffi.runtime.UniffiCallbackInterfaceFree
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.setValue

internal object uniffiCallbackInterfaceClaimGetter {
    internal object get: UniffiCallbackInterfaceClaimGetterMethod0 {
        override fun callback(
            uniffiHandle: Long,
            selector: Pointer?,
            uniffiOutReturn: RustBufferStruct,
            uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
        ) {
            // The handle lookup sits outside the try, so only exceptions from the lift, the get
            // call and the lowering become a call status.
            val uniffiObj = FfiConverterTypeClaimGetter.handleMap.get(uniffiHandle)
            try {
                val value = uniffiObj.get(
                        FfiConverterTypeSelector.lift(selector!!),
                )
                // Rust reads the lowered list from this out buffer only when the call status stays
                // successful.
                uniffiOutReturn.setValue(FfiConverterSequenceTypeValue.lower(value))
            } catch (e: Exception) {
                // Exceptions are turned into an unexpected-error status carrying their toString
                // text, so they do not unwind into native code.
                uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                uniffiCallStatus.errorBuf = FfiConverterString.lower(e.toString())
            }
        }
    }

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Removing the entry lets the Kotlin object be collected, so Rust must not use this
            // handle afterwards.
            FfiConverterTypeClaimGetter.handleMap.remove(handle)
        }
    }

    internal val vtable: UniffiVTableCallbackInterfaceClaimGetterStruct = UniffiVTableCallbackInterfaceClaimGetterStruct(
        get = get, 
        uniffiFree = uniffiFree, 
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_heidi_credentials_rust_fn_init_callback_vtable_claimgetter(vtable)
    }
}
