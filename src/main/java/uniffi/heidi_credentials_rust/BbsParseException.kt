/*
 * Declares the parse and verification failures as a sealed hierarchy of nested classes, so a
 * `when` over BbsParseException can be exhaustive.
 */
package uniffi.heidi_credentials_rust

@Suppress("NAME_SHADOWING")
sealed class BbsParseException: kotlin.Exception() {
    // Each variant is a nested class
        class InvalidEncoding(
        val v1: kotlin.String) : BbsParseException() {
            override val message: String
                get() = "v1=${ v1 }"
        }
            /**
             * NoDocument, NoProof and the three Invalid*Content variants carry no payload, so
             * their message is always empty.
             */
            class NoDocument() : BbsParseException() {
            override val message: String
                get() = ""
        }
            class NoProof() : BbsParseException() {
            override val message: String
                get() = ""
        }
            class InvalidVcContent() : BbsParseException() {
            override val message: String
                get() = ""
        }
            class InvalidProofContent() : BbsParseException() {
            override val message: String
                get() = ""
        }
            class InvalidDeviceBindingContent() : BbsParseException() {
            override val message: String
                get() = ""
        }
            /**
             * InvalidProof and InvalidDefinition keep their detail in v1 and format message as
             * "v1=" followed by that text.
             */
            class InvalidProof(
                val v1: kotlin.String) : BbsParseException() {
            override val message: String
                get() = "v1=${ v1 }"
        }
            class InvalidDefinition(
                val v1: kotlin.String) : BbsParseException() {
            override val message: String
                get() = "v1=${ v1 }"
        }
            /**
             * This LockException shares its name with BbsBuilderException.LockException but is a
             * separate nested type, so catching one does not catch the other.
             */
            class LockException() : BbsParseException() {
            override val message: String
                get() = ""
        }
    
}
