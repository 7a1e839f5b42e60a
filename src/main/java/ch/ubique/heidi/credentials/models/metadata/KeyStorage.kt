/*
 * Two-value choice of where a key is kept: locally or in the cloud.
 */
package ch.ubique.heidi.credentials.models.metadata

enum class KeyStorage {
    Local,
    Cloud,
}
