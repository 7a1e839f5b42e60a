/*
 * Defines the failures of proof verification as a sealed hierarchy, so callers can branch on the
 * exact case with an exhaustive when. Each case either carries no data or carries a single text
 * detail in v1.
 */
package uniffi.heidi_credentials_rust

sealed class ProofVerificationException: Exception() {
    /**
     * Variants without a payload report an empty message, so the subclass itself is the only
     * information they carry.
     */
    class NoProof: ProofVerificationException() {
        override val message: String
            get() = ""
    }
    class DocumentNotAnObject: ProofVerificationException() {
        override val message: String
            get() = ""
    }
    class ProofNotAnObject: ProofVerificationException() {
        override val message: String
            get() = ""
    }
    class UnsupportedCryptosuite : ProofVerificationException() {
        override val message: String
            get() = ""
    }
    class InvalidCryptosuite : ProofVerificationException() {
        override val message: String
            get() = ""
    }
    class NoProofValue : ProofVerificationException() {
        override val message: String
            get() = ""
    }
    class ProofValueNotAString : ProofVerificationException() {
        override val message: String
            get() = ""
    }
    class NotDataIntegrityProof : ProofVerificationException() {
        override val message: String
            get() = ""
    }
    class NoVerificationMethod : ProofVerificationException() {
        override val message: String
            get() = ""
    }
    /**
     * Variants with a text payload report it as "v1=" followed by v1. For example,
     * InvalidProof("bad signature") gives the message v1=bad signature.
     */
    class InvalidVerificationMethod(
        val v1: String
    ) : ProofVerificationException() {
        override val message: String
            get() = "v1=${ v1 }"
    }
    class InvalidProof(
        val v1: String
    ) : ProofVerificationException() {
        override val message: String
            get() = "v1=${ v1 }"
    }
    class InvalidPublicKey(
        val v1: String
    ) : ProofVerificationException() {
        override val message: String
            get() = "v1=${ v1 }"
    }
    class JsonException(
        val v1: String
    ) : ProofVerificationException() {
        override val message: String
            get() = "v1=${ v1 }"
    }
    class MultibaseDecodeException(
        val v1: String
    ) : ProofVerificationException() {
        override val message: String
            get() = "v1=${ v1 }"
    }
    class JoinException(
        val v1: String
    ) : ProofVerificationException() {
        override val message: String
            get() = "v1=${ v1 }"
    }
    /**
     * Like the other payload cases, NetworkException exposes v1 as a property, so callers can read
     * the detail without parsing the message.
     */
    class NetworkException(
        val v1: String
    ) : ProofVerificationException() {
        override val message: String
            get() = "v1=${ v1 }"
    }
    
}
