/*
 * Defines the sealed set of four SD-JWT decoding failures: no disclosures, invalid body, invalid
 * JWT or invalid disclosure.
 */
package uniffi.heidi_credentials_rust

sealed class SdJwtDecodeException: Exception() {
    
    class NoDisclosures(
        ) : SdJwtDecodeException() {
        /**
         * Always empty; the subclass is the only information each case carries.
         */
        override val message
            get() = ""
    }
    
    class InvalidBody(
        ) : SdJwtDecodeException() {
        override val message
            get() = ""
    }
    
    class InvalidJwt(
        ) : SdJwtDecodeException() {
        override val message
            get() = ""
    }
    
    class InvalidDisclosure(
        ) : SdJwtDecodeException() {
        override val message
            get() = ""
    }
}
