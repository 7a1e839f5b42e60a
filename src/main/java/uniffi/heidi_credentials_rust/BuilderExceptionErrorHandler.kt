/*
 * Turns a Rust error buffer into a BuilderException by handing the decoding to
 * FfiConverterTypeBuilderError.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusErrorHandler

object BuilderExceptionErrorHandler : UniffiRustCallStatusErrorHandler<BuilderException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): BuilderException = FfiConverterTypeBuilderError.lift(errorBuf)
}
