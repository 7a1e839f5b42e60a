/*
 * Defines a sealed error type: SdJwtException wraps an SdJwtDecodeException, and NoType reports an
 * empty message.
 */
package uniffi.heidi_credentials_rust

sealed class W3cParseException : Exception() {
    class SdJwtException(
        val v1: SdJwtDecodeException
    ) : W3cParseException() {

        override val message
            get() = "v1=${ v1 }"

    }

    class NoType : W3cParseException() {

        override val message
            get() = ""

    }

}
