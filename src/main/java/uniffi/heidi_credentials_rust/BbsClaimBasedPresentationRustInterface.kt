/*
 * Declares a presentation contract in which requirements are added as Strings and verify returns a
 * heidi_util_rust Value for a UInt credential count. Each method may throw BbsParseException.
 */
package uniffi.heidi_credentials_rust

import uniffi.heidi_util_rust.Value

interface BbsClaimBasedPresentationRustInterface {
    
    @Throws(BbsParseException::class)
    fun addDisclosureRequirement(`requirements`: List<kotlin.String>)
    
    @Throws(BbsParseException::class)
    fun addEqualClaimsRequirement(`key1`: kotlin.String, `key2`: kotlin.String)
    
    @Throws(BbsParseException::class)
    fun verify(`numCredentials`: kotlin.UInt): Value
    
    
    companion object
}
