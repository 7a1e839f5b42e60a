/*
 * Immutable record pairing a raw mdoc string with three generic Value fields.
 */
package uniffi.heidi_credentials_rust

import uniffi.heidi_util_rust.Value

data class MdocRust (
    val issuerAuth: Value, 
    val namespaceMap: Value, 
    val originalDecoded: Value, 
    val originalMdoc: kotlin.String
) {
    companion object
}
