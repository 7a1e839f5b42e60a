/*
 * Turns the error buffer of a failed native call into a ProofVerificationException by delegating
 * to FfiConverterTypeProofVerificationError.lift.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusErrorHandler

object ProofVerificationExceptionErrorHandler : UniffiRustCallStatusErrorHandler<ProofVerificationException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): ProofVerificationException = FfiConverterTypeProofVerificationError.lift(errorBuf)
}
