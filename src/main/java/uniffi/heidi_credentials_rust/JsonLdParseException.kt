/*
 * Errors raised when JSON-LD parsing fails, split into three kinds that each carry only the text
 * v1, which the message shows as "v1=" followed by that text.
 */
package uniffi.heidi_credentials_rust

public sealed class JsonLdParseException: Exception() {
    
    public class Join(
        public val v1: kotlin.String
        ) : JsonLdParseException() {
        override val message
            get() = "v1=${ v1 }"
    }
    
    public class Json(
        public val v1: kotlin.String
        ) : JsonLdParseException() {
        override val message
            get() = "v1=${ v1 }"
    }
    
    public class Iri(
        public val v1: kotlin.String
        ) : JsonLdParseException() {
        override val message
            get() = "v1=${ v1 }"
    }
    

}
