/*
 * Lists four key assurance levels; declaration order sets each constant's ordinal.
 */
package ch.ubique.heidi.credentials.models.metadata

enum class KeyAssurance {
    CloudHigh,
    EmergencyHigh,
    HardwareMedium,
    SoftwareLow,
}
