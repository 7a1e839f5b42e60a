/*
 * Defines the sealed set of query failures: three cases that carry no data and differ only by
 * subclass.
 */
package uniffi.heidi_credentials_rust

sealed class QueryException: Exception() {
    
    class InvalidType(
        ) : QueryException() {
        /**
         * The message is always empty, so callers must match on the subclass.
         */
        override val message
            get() = ""
    }
    
    class InvalidIndex(
        ) : QueryException() {
        override val message
            get() = ""
    }
    
    class NoElementsFound(
        ) : QueryException() {
        override val message
            get() = ""
    }
}
