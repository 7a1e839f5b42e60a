/*
 * Maps the short JWT claim keys of an SD-JWT VC onto readable nullable properties decoded with
 * kotlinx.serialization; only vct has no default.
 */
package ch.ubique.heidi.credentials.sdjwt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * vct is read from either a "vct" or a "type" key, and decoding fails when neither is present.
 */
@Serializable
data class SdJwtVcMetadata(
    @SerialName("iss") val issuer: String? = null,
    @JsonNames("vct", "type") val vct: String,
    @SerialName("iat") val issuedAt: Long? = null,
    @SerialName("exp") val expiresAt: Long? = null,
    @SerialName("nbf") val notBefore: Long? = null,
    @SerialName("cnf") val confirmation: String? = null,
    @SerialName("status") val status: String? = null,
    @SerialName("sub") val subject: String? = null,
)
