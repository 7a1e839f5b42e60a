/*
 * Holds an SD-JWT's claims, its original JWT and SD-JWT strings, an optional key-binding JWT, and
 * disclosures keyed by string and by tree index.
 */
package uniffi.heidi_credentials_rust

import uniffi.heidi_util_rust.Value

data class SdJwtRust (
    /**
     * The claims of the credential.
     */
    val `claims`: Value, 
    val `originalJwt`: String, 
    val `originalSdjwt`: String, 
    val `keybindingJwt`: String? = null, 
    val `disclosuresMap`: Map<String, Disclosure>, 
    val `disclosureTree`: Map<DisclosureIndex, DisclosureNode>
) {
    companion object
}
