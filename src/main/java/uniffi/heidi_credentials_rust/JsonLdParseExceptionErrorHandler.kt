package uniffi.heidi_credentials_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusErrorHandler

/**
 * Turns the error buffer of a failed Rust call into a JsonLdParseException by handing it to
 * FfiConverterTypeJsonLDParseError.
 */
internal object JsonLdParseExceptionErrorHandler : UniffiRustCallStatusErrorHandler<JsonLdParseException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): JsonLdParseException = FfiConverterTypeJsonLDParseError.lift(errorBuf)
}
