/*
 * Declares the operations of an SD-JWT builder. Disclosures are added or removed by pointer path
 * or all at once. Audience, nonce and transaction data for a given SpecVersion can be set. build
 * then yields the token as a String.
 */
package uniffi.heidi_credentials_rust

interface SdJwtBuilderInterface {
    
    @Throws(BuilderException::class)
    fun addAll()
    
    @Throws(BuilderException::class)
    fun addDisclosure(`p`: List<PointerPart>)
    
    /**
     * The signer may be null. Any failure surfaces as BuilderException.
     */
    @Throws(BuilderException::class)
    fun build(`signer`: SignatureCreator?): String
    
    fun getDisclosureTree(): Map<DisclosureIndex, DisclosureNode>
    
    fun isW3c(): Boolean
    
    @Throws(BuilderException::class)
    fun removeAll()
    
    @Throws(BuilderException::class)
    fun removeDisclosure(`p`: List<PointerPart>)
    
    @Throws(BuilderException::class)
    fun withAudience(`aud`: String)
    
    @Throws(BuilderException::class)
    fun withNonce(`nonce`: String)
    
    @Throws(BuilderException::class)
    fun withTransactionData(`transactionData`: List<String>, `specVersion`: SpecVersion)
    
    companion object
}
