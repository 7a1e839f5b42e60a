/*
 * Lets Rust call into a Kotlin Selector object through callbacks. Rust holds only a Long handle.
 * Each callback uses that handle to find the Kotlin object in FfiConverterTypeSelector.handleMap,
 * lifts the argument buffer into a Value, calls the method, and lowers the result into the out
 * buffer Rust supplied. Exceptions never cross back into native code; they are written into the
 * call status instead. The vtable must be handed over through register before Rust can invoke
 * select, resolvePtr or the free callback.
 */
package uniffi.heidi_credentials_rust

import uniffi.heidi_util_rust.FfiConverterTypeValue
import uniffi.heidi_util_rust.Value
import uniffi.runtime.FfiConverterString
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UNIFFI_CALL_ERROR
import uniffi.runtime.UNIFFI_CALL_UNEXPECTED_ERROR
import uniffi.runtime.UniffiCallbackInterfaceFree
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.setValue

// Status codes reported back to Rust: 1 for a declared QueryException,
// 2 for any other exception (sent as its string form).
internal object uniffiCallbackInterfaceSelector {

    // Create trait method callbacks

    internal object select: UniffiCallbackInterfaceSelectorMethod0 {
        override fun callback(
            uniffiHandle: Long,
            v: RustBufferStruct.ByValue,
            uniffiOutReturn: RustBufferStruct,
            uniffiCallStatus: UniffiRustCallStatusStruct.ByReference
            ) {
            // The lookup runs on every call, so one handle serves all calls for its object until
            // uniffiFree removes it from the map.
            val uniffiObj = FfiConverterTypeSelector.handleMap.get(uniffiHandle)
            val makeCall = { -> uniffiObj.select(
                FfiConverterTypeValue.lift(v)
                )
            }
            // On success only the out buffer is written, and the call status is left untouched.
            val writeReturn = { value: List<Value> -> uniffiOutReturn.setValue(FfiConverterSequenceTypeValue.lower(value)) }
            try {
                // Lowering the result happens inside the try, so a failure while converting the
                // returned list is reported through the call status like any failure in select
                // itself.
                writeReturn(makeCall())
            } catch (e: Exception) {
                // For example, a QueryException thrown by select is serialized by
                // FfiConverterTypeQueryError so Rust can rebuild the typed error, while an
                // IllegalStateException reaches Rust only as its toString text.
                if (e is QueryException) {
                    uniffiCallStatus.code = UNIFFI_CALL_ERROR
                    uniffiCallStatus.errorBuf = FfiConverterTypeQueryError.lower(e)
                } else {
                    uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                    uniffiCallStatus.errorBuf = FfiConverterString.lower(e.toString())
                }
            }
        }
        }

    internal object resolvePtr: UniffiCallbackInterfaceSelectorMethod1 {
        override fun callback(
            uniffiHandle: Long,
            v: RustBufferStruct.ByValue,
            uniffiOutReturn: RustBufferStruct,
            uniffiCallStatus: UniffiRustCallStatusStruct.ByReference
            ) {
            val uniffiObj = FfiConverterTypeSelector.handleMap.get(uniffiHandle)
            val makeCall = { -> uniffiObj.resolvePtr(
                FfiConverterTypeValue.lift(v)
                )
            }
            // The nested list is lowered as a sequence of sequences of PointerPart, so each inner
            // list keeps its own boundaries in the buffer.
            val writeReturn = { value: List<List<PointerPart>> -> uniffiOutReturn.setValue(FfiConverterSequenceSequenceTypePointerPart.lower(value)) }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                if (e is QueryException) {
                    uniffiCallStatus.code = UNIFFI_CALL_ERROR
                    uniffiCallStatus.errorBuf = FfiConverterTypeQueryError.lower(e)
                } else {
                    uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                    uniffiCallStatus.errorBuf = FfiConverterString.lower(e.toString())
                }
            }
        }
        }

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // After this runs the handle no longer maps to the object in handleMap.
            FfiConverterTypeSelector.handleMap.remove(handle)
        }
    }

    /**
     * The callbacks are passed by position, so their order must match the constructor's parameter
     * order.
     */
    internal val vtable = UniffiVTableCallbackInterfaceSelectorStruct(
        select,
        resolvePtr,
        uniffiFree
    )

    internal fun register(lib: UniffiLib) {
        lib.uniffi_heidi_credentials_rust_fn_init_callback_vtable_selector(vtable)
    }
}
