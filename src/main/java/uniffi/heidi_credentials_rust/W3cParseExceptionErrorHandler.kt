/*
 * Turns a native error buffer into a W3cParseException by delegating decoding to
 * FfiConverterTypeW3CParseError.lift.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusErrorHandler

object W3cParseExceptionErrorHandler : UniffiRustCallStatusErrorHandler<W3cParseException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): W3cParseException = FfiConverterTypeW3CParseError.lift(errorBuf)
}
