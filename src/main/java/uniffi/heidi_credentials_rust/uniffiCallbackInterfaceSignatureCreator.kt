/*
 * Lets Rust call into a Kotlin SignatureCreator object, using the same handle-lookup, lift, call
 * and lower pattern as the Selector bridge. alg takes no input and returns a String. sign takes a
 * byte buffer and returns the signature bytes. Errors are written into the call status instead of
 * being thrown into native code. Register must install the vtable before Rust can use these
 * callbacks, and uniffiFree drops the handle's entry when Rust releases the object.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterString
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UNIFFI_CALL_ERROR
import uniffi.runtime.UNIFFI_CALL_UNEXPECTED_ERROR
import uniffi.runtime.UniffiCallbackInterfaceFree
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.setValue

// Status codes reported back to Rust: 1 for a declared SigningException,
// 2 for any other exception (sent as its string form).
internal object uniffiCallbackInterfaceSignatureCreator {

    // Create trait method callbacks

    internal object alg: UniffiCallbackInterfaceSignatureCreatorMethod0 {
        override fun callback(
            uniffiHandle: Long,
            uniffiOutReturn: RustBufferStruct,
            uniffiCallStatus: UniffiRustCallStatusStruct.ByReference
            ) {
            val uniffiObj = FfiConverterTypeSignatureCreator.handleMap.get(uniffiHandle)
            // alg has no arguments, so nothing is lifted from native buffers before the call.
            val makeCall = { -> uniffiObj.alg(
                
                )
            }
            val writeReturn = { value: String -> uniffiOutReturn.setValue(FfiConverterString.lower(value)) }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // alg has no typed error branch, so any exception it throws, SigningException
                // included, is reported as unexpected and carries only its string form.
                uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                uniffiCallStatus.errorBuf = FfiConverterString.lower(e.toString())
            }
        }
        }

    internal object sign: UniffiCallbackInterfaceSignatureCreatorMethod1 {
        override fun callback(
            uniffiHandle: Long,
            bytes: RustBufferStruct.ByValue,
            uniffiOutReturn: RustBufferStruct,
            uniffiCallStatus: UniffiRustCallStatusStruct.ByReference
            ) {
            val uniffiObj = FfiConverterTypeSignatureCreator.handleMap.get(uniffiHandle)
            // The incoming buffer is lifted into a Kotlin ByteArray before sign sees it.
            val makeCall = { -> uniffiObj.sign(
                FfiConverterByteArray.lift(bytes)
                )
            }
            val writeReturn = { value: ByteArray -> uniffiOutReturn.setValue(FfiConverterByteArray.lower(value)) }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // Only SigningException keeps its structure through FfiConverterTypeSigningError;
                // any other exception is reduced to its toString text.
                if (e is SigningException) {
                    uniffiCallStatus.code = UNIFFI_CALL_ERROR
                    uniffiCallStatus.errorBuf = FfiConverterTypeSigningError.lower(e)
                } else {
                    uniffiCallStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
                    uniffiCallStatus.errorBuf = FfiConverterString.lower(e.toString())
                }
            }
        }
        }

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Once removed, the handle no longer maps to the object in handleMap.
            FfiConverterTypeSignatureCreator.handleMap.remove(handle)
        }
    }

    /**
     * The order here (alg, sign, free) must follow the struct constructor's parameter order,
     * because the arguments are positional.
     */
    internal val vtable = UniffiVTableCallbackInterfaceSignatureCreatorStruct(
        alg,
        sign,
        uniffiFree
    )

    internal fun register(lib: UniffiLib) {
        lib.uniffi_heidi_credentials_rust_fn_init_callback_vtable_signaturecreator(vtable)
    }
}
