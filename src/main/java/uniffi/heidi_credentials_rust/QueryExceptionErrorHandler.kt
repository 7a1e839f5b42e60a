/*
 * Maps the error buffer of a failed native call to a QueryException through
 * FfiConverterTypeQueryError.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusErrorHandler

object QueryExceptionErrorHandler : UniffiRustCallStatusErrorHandler<QueryException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): QueryException = FfiConverterTypeQueryError.lift(errorBuf)
}
