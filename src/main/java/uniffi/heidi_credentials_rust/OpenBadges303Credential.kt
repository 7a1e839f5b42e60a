/*
 * Serializable Open Badges credential holding two W3C credential objects, the original string and
 * raw image bytes.
 */
package uniffi.heidi_credentials_rust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class OpenBadges303Credential (
    @JsonNames("data")
    @SerialName("data")
    val `data`: W3cVerifiableCredential, 
    @JsonNames("original")
    @SerialName("original")
    val `original`: kotlin.String, 
    @JsonNames("originalData")
    @SerialName("original_data")
    val `originalData`: W3cVerifiableCredential, 
    @JsonNames("imageBytes")
    @SerialName("image_bytes")
    val `imageBytes`: kotlin.ByteArray
) {
    companion object
}
