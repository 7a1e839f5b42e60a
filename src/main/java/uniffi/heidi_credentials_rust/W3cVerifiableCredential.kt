package uniffi.heidi_credentials_rust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames
import uniffi.heidi_util_rust.Value
import uniffi.heidi_util_rust.ValuePolySerializer

/**
 * A Verifiable Credential in W3C format.
 */
@Serializable
public data class W3cVerifiableCredential(
    @JsonNames("context")
    public val context: List<@Serializable(with = ValuePolySerializer::class) Value>,
    /**
     * An identifier for this verifiable credential
     */
    @JsonNames("id")
    public val id: String? = null,
    @JsonNames("types")
    public val types: List<String>,
    @Serializable(with = LocalizableStringPolySerializer::class)
    @JsonNames("name")
    public val name: LocalizableString? = null,
    @Serializable(with = LocalizableStringPolySerializer::class)
    @JsonNames("description")
    public val description: LocalizableString? = null,
    @Serializable(with = ValuePolySerializer::class)
    @JsonNames("issuer")
    public val issuer: Value? = null,
    @Serializable(with = ValuePolySerializer::class)
    @JsonNames("credentialSubject")
    @SerialName("credential_subject")
    public val credentialSubject: Value? = null,
    @JsonNames("validFrom")
    @SerialName("valid_from")
    public val validFrom: String? = null,
    @JsonNames("validUntil")
    @SerialName("valid_until")
    public val validUntil: String? = null,
    @Serializable(with = ValuePolySerializer::class)
    @JsonNames("status")
    public val status: Value? = null,
    @Serializable(with = ValuePolySerializer::class)
    @JsonNames("credentialSchema")
    @SerialName("credential_schema")
    public val credentialSchema: Value? = null,
    @Serializable(with = ValuePolySerializer::class)
    @JsonNames("refreshService")
    @SerialName("refresh_service")
    public val refreshService: Value? = null,
    @Serializable(with = ValuePolySerializer::class)
    @JsonNames("termsOfUse")
    @SerialName("terms_of_use")
    public val termsOfUse: Value? = null,
    @Serializable(with = ValuePolySerializer::class)
    @JsonNames("evidence")
    public val evidence: Value? = null,
    @Serializable(with = ValuePolySerializer::class)
    @JsonNames("embeddedProof")
    @SerialName("embedded_proof")
    public val embeddedProof: Value? = null,
)
