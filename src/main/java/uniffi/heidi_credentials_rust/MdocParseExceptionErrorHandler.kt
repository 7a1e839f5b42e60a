/*
 * Lifts an error buffer into an MdocParseException by delegating to
 * FfiConverterTypeMdocParseError.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusErrorHandler

object MdocParseExceptionErrorHandler : UniffiRustCallStatusErrorHandler<MdocParseException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): MdocParseException =
        FfiConverterTypeMdocParseError.lift(errorBuf)
}
