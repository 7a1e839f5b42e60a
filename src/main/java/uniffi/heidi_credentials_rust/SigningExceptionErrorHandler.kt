package uniffi.heidi_credentials_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusErrorHandler

/**
 * Lifts the error buffer from a failed Rust call into the SigningException case it encodes.
 */
object SigningExceptionErrorHandler : UniffiRustCallStatusErrorHandler<SigningException> {
    /**
     * FfiConverterTypeSigningError chooses the case from the buffer, and this object only adapts
     * it to the handler interface.
     */
    override fun lift(errorBuf: RustBufferStruct.ByValue): SigningException = FfiConverterTypeSigningError.lift(errorBuf)
}
