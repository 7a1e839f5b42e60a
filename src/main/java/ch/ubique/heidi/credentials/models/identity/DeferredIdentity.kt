/*
 * Immutable record tying a transaction id to metadata, docType and name; used defaults to false.
 */
package ch.ubique.heidi.credentials.models.identity

data class DeferredIdentity(
    val id: Long,
    val transactionId: String,
    val metadata: String,
    val docType: String,
    val identityName: String,
    val used: Boolean = false
)
