/*
 * Models the failures a builder call can raise as one sealed exception type with nested variants,
 * so a `when` over BbsBuilderException can be exhaustive. Variants that carry a string report it
 * as "v1=" followed by that text.
 */
package uniffi.heidi_credentials_rust

@Suppress("NAME_SHADOWING")
sealed class BbsBuilderException: kotlin.Exception() {
    // Each variant is a nested class
        class Anyhow(
        val v1: kotlin.String) : BbsBuilderException() {
            override val message: String
                get() = "v1=${ v1 }"
        }
            class SerializationException(
                val v1: kotlin.String) : BbsBuilderException() {
            override val message: String
                get() = "v1=${ v1 }"
        }
            /**
             * LockException carries no payload, so its message is always the empty string.
             */
            class LockException() : BbsBuilderException() {
            override val message: String
                get() = ""
        }
            class ThreadException(
                val v1: kotlin.String) : BbsBuilderException() {
            override val message: String
                get() = "v1=${ v1 }"
        }
    
}
