/*
 * Declares a builder contract in which addDisclosure, addZkp and setDeviceBinding take inputs and
 * return nothing, while build and buildWithStacksize return a String. Every method may throw
 * BbsBuilderException.
 */
package uniffi.heidi_credentials_rust

interface BbsBuilderObjectInterface {
    
    @Throws(BbsBuilderException::class)
    fun addDisclosure(`key`: kotlin.String)
    
    @Throws(BbsBuilderException::class)
    fun addZkp(`circuitId`: kotlin.String, `privateVar`: kotlin.String, `privateKey`: kotlin.String, `publicVar`: kotlin.String, `publicValValue`: kotlin.String, `publicValType`: kotlin.String, `provingKey`: kotlin.String)
    
    @Throws(BbsBuilderException::class)
    fun build(): kotlin.String
    
    /**
     * This has the same result type as build but also takes a stack size, passed as an unsigned
     * UInt.
     */
    @Throws(BbsBuilderException::class)
    fun buildWithStacksize(`stackSize`: kotlin.UInt): kotlin.String
    
    /**
     * All seven inputs are raw byte arrays, unlike the String parameters of addZkp.
     */
    @Throws(BbsBuilderException::class)
    fun setDeviceBinding(`uncompressedPublicKey`: kotlin.ByteArray, `message`: kotlin.ByteArray, `signature`: kotlin.ByteArray, `commKeySecpLabel`: kotlin.ByteArray, `commKeyTomLabel`: kotlin.ByteArray, `commKeyBlsLabel`: kotlin.ByteArray, `bppSetupLabel`: kotlin.ByteArray)
    
    
    companion object
}
