/*
 * Closed set of builder errors, so a when over BuilderException can cover every case without an
 * else branch.
 */
package uniffi.heidi_credentials_rust

sealed class BuilderException(message: String): kotlin.Exception(message) {
        
        /**
         * Only this case carries data; its message is v1= plus the path, and every other case uses
         * an empty message.
         */
        class InvalidPath(
        val `v1`: kotlin.String
        ) : BuilderException("v1=${ `v1` }") {
            


        }
        
        class InvalidHashAlg(
        ) : BuilderException("") {
            


        }
        
        class Lock(
        ) : BuilderException("") {
            


        }
        
        class Unknown(
        ) : BuilderException("") {
            


        }
        
        class AlreadyBuilt(
        ) : BuilderException("") {
            


        }
        
        class InvalidDisclosure(
        ) : BuilderException("") {
            


        }
        

}
