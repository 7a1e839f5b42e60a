package ch.ubique.heidi.credentials.models.oca

/**
 * Holds the bundle text fetched from url, and when it was last updated.
 */
data class OcaBundleModel(
    val url: String,
    val content: String,
    val updatedAt: Long,
)
