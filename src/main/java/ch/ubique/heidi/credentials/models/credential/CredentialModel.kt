package ch.ubique.heidi.credentials.models.credential

import ch.ubique.heidi.credentials.models.metadata.KeyMaterialType
import ch.ubique.heidi.credentials.models.oca.OcaBundleModel

/**
 * One credential of an identity: its raw payload and doc type, the kind of key that binds it, and
 * the OCA bundle that describes how to show it, when there is one.
 */
data class CredentialModel(
    val id: Long,
    val identityId: Long,
    val name: String,
    val docType: String,
    val payload: String,
    val keyMaterialType: KeyMaterialType,
    val ocaBundle: OcaBundleModel?,
)
