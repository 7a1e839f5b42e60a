/*
 * Sealed parse error hierarchy where one case wraps a JSON-LD parse error and two carry no data.
 */
package uniffi.heidi_credentials_rust

sealed class ParseException: kotlin.Exception() {
        class JsonLd(
            val v1: JsonLdParseException
        ) : ParseException() {
            /**
             * Message renders the wrapped error as "v1=" plus its string form.
             */
            override val message: String
                get() = "v1=${ `v1` }"
        }
        class NoInfoChunks : ParseException() {
            /**
             * Message is empty, so callers can only tell these cases apart by subclass.
             */
            override val message: String
                get() = ""
        }
        class CorruptedChunks : ParseException() {
            override val message: String
                get() = ""
        }
        
    
}
