package uniffi.heidi_credentials_rust

/**
 * Implemented by the app: alg names the JWS algorithm, and sign returns the signature over the
 * given bytes, or throws SigningException.
 */
interface SignatureCreator {
    
    /**
     * Must name the algorithm that sign produces, for example ES256 for P-256 ECDSA.
     */
    fun `alg`(): String
    
    @Throws(SigningException::class)
    fun `sign`(`bytes`: ByteArray): ByteArray
    
    companion object
}
