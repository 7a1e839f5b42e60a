package uniffi.heidi_credentials_rust

import uniffi.heidi_util_rust.Value

interface BbsPresentationRustInterface {

    /**
     * Returns the disclosed json body of the original document.
     */
    @Throws(BbsParseException::class) 
    fun `verify`(`definition`: kotlin.String, `verifyingKeys`: Map<kotlin.String, kotlin.String>, `issuerPk`: kotlin.String, `issuerId`: kotlin.String, `issuerKeyId`: kotlin.String, `dbMessage`: kotlin.ByteArray, `dbSecpLabel`: kotlin.ByteArray, `dbTomLabel`: kotlin.ByteArray, `dbBlsLabel`: kotlin.ByteArray, `dbBppSetupLabel`: kotlin.ByteArray): Value
    
    /**
     * Number of claims in the document before selective disclosure, counted alongside
     * getNumDisclosed.
     */
    fun `getNumOriginalClaims`(): kotlin.Int
    
    /**
     * Number of disclosed Claims in the VC.
     */
    fun `getNumDisclosed`(): kotlin.Int
    
    /**
     * Types of the VC.
     */
    fun `getVcTypes`(): List<kotlin.String>
    

    /**
     * Empty companion object so extension functions can be attached to the interface type.
     */
    companion object
}
