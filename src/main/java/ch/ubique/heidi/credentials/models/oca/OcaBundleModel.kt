package ch.ubique.heidi.credentials.models.oca

/**
 * Holds the bundle text fetched from url; updatedAt is a Long timestamp whose unit the shown code
 * leaves open.
 */
data class OcaBundleModel(
    val url: String,
    val content: String,
    val updatedAt: Long,
)
