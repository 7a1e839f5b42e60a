/*
 * Signing failures from native code, as two cases that each carry an empty message.
 */
package uniffi.heidi_credentials_rust

sealed class SigningException: Exception() {
    
    class FailedToSign(
        ) : SigningException() {
        override val message
            get() = ""
    }
    
    class InvalidSecret(
        ) : SigningException() {
        override val message
            get() = ""
    }
}
