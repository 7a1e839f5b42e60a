/*
 * Serializable record of three strings: document, proof and originalBbs.
 */
package uniffi.heidi_credentials_rust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Encodes originalBbs under the key original_bbs; decoding also accepts the key originalBbs when
 * the Json instance uses alternative names.
 */
@Serializable
public data class BbsRust (
    @JsonNames("document")
    @SerialName("document")
    val `document`: kotlin.String, 
    @JsonNames("proof")
    @SerialName("proof")
    val `proof`: kotlin.String, 
    @SerialName("original_bbs")
    @JsonNames("originalBbs")
    val `originalBbs`: kotlin.String, 
) {
    companion object
}
