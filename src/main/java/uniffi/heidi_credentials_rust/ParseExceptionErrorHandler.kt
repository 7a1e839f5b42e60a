/*
 * Converts the error buffer from a failed Rust call into a ParseException.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusErrorHandler

public object ParseExceptionErrorHandler: UniffiRustCallStatusErrorHandler<ParseException> {
    /**
     * Decoding is delegated entirely to FfiConverterTypeParseError.lift.
     */
    override fun lift(errorBuf: RustBufferStruct.ByValue): ParseException = FfiConverterTypeParseError.lift(errorBuf)
}
