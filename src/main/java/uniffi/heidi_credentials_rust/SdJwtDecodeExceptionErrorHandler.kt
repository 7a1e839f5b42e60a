/*
 * Converts the error buffer of a failed native call into an SdJwtDecodeException by delegating to
 * FfiConverterTypeSdJwtDecodeError.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusErrorHandler

object SdJwtDecodeExceptionErrorHandler : UniffiRustCallStatusErrorHandler<SdJwtDecodeException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): SdJwtDecodeException = FfiConverterTypeSdJwtDecodeError.lift(errorBuf)
}
