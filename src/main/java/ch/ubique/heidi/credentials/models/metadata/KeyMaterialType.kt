/*
 * Names four kinds of key material, separate from the two-value KeyStorage.
 */
package ch.ubique.heidi.credentials.models.metadata

enum class KeyMaterialType {
    LOCAL,
    CLOUD,
    FROST,
    UNUSABLE;
}
