/*
 * Serializable holder for a DPoP key reference, plus optional tokens and the last nonce.
 */
package ch.ubique.heidi.credentials.models.metadata

import kotlinx.serialization.Serializable

/**
 * Data-class equality compares dpopKeyReference by array reference, not by content; only
 * accessToken can be reassigned.
 */
@Serializable
data class Tokens(
    val dpopKeyReference: ByteArray,
    var accessToken: String? = null,
    val refreshToken: String? = null,
    val lastNonce: String? = null
)
