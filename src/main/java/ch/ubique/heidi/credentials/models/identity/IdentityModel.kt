/*
 * Immutable record grouping an identity's tokens, issuer and credentials list; emergencyTokens,
 * frostBlob, oidcSettings and credentialConfigurationIds are nullable.
 */
package ch.ubique.heidi.credentials.models.identity

import ch.ubique.heidi.credentials.models.credential.CredentialModel
import ch.ubique.heidi.credentials.models.issuer.IssuerModel
import ch.ubique.heidi.credentials.models.metadata.Tokens

/**
 * No parameter has a default, so callers must pass every field.
 */
data class IdentityModel(
    val id: Long,
    val name: String,
    val tokens: Tokens,
    val emergencyTokens: Tokens?,
    val frostBlob: String?,
    val oidcSettings: String?,
    val issuer: IssuerModel,
    val credentialConfigurationIds: String?,

    val credentials: List<CredentialModel>,

    val isPid: Boolean,
)
