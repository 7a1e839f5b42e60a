/*
 * Serializable record of one disclosure: a salt, a key that may be absent and then decodes as
 * null, a Value payload, and an enc string.
 */
package uniffi.heidi_credentials_rust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames
import uniffi.heidi_util_rust.Value

@Serializable
data class Disclosure (
    @SerialName("salt")
    @JsonNames("salt")
    val salt: String,
    @SerialName("key")
    @JsonNames("key")
    val key: String? = null,
    @SerialName("value")
    @JsonNames("value")
    val value: Value,
    @SerialName("enc")
    @JsonNames("enc")
    val enc: String,
)
