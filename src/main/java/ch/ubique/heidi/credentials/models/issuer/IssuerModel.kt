package ch.ubique.heidi.credentials.models.issuer

/**
 * Only the credential issuer metadata is required; the authorization server metadata may be
 * absent.
 */
data class IssuerModel(
    val url: String,
    // raw jsons of the credential issuer and authorization server metadata
    val credentialIssuerMetadata: String,
    val authorizationServerMetadata: String?
)
