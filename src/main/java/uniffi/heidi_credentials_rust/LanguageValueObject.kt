/*
 * A kotlinx serializable text value with optional language and direction tags, which default to
 * null when the decoded JSON leaves them out.
 */
package uniffi.heidi_credentials_rust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class LanguageValueObject(
    @JsonNames("value")
    @SerialName("value")
    val value: String,

    @JsonNames("language")
    @SerialName("language")
    val language: String? = null,

    @JsonNames("direction")
    @SerialName("direction")
    val direction: String? = null
)
