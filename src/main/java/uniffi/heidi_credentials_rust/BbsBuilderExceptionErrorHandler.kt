/*
 * Turns an error buffer from the Rust call boundary into a BbsBuilderException by delegating all
 * decoding to FfiConverterTypeBbsBuilderError.lift.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusErrorHandler

public object BbsBuilderExceptionErrorHandler: UniffiRustCallStatusErrorHandler<BbsBuilderException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): BbsBuilderException = FfiConverterTypeBbsBuilderError.lift(errorBuf)
}
