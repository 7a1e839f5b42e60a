/*
 * Turns a Rust error buffer into a BbsParseException by handing the decoding to
 * FfiConverterTypeBbsParseError.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusErrorHandler

object BbsParseExceptionErrorHandler : UniffiRustCallStatusErrorHandler<BbsParseException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): BbsParseException = FfiConverterTypeBbsParseError.lift(errorBuf)
}
