/*
 * Carries a set of parameters through kotlinx.serialization: two BbsRust values, each paired with
 * a list of strings, a shared string list, several byte arrays, issuer strings and an unsigned
 * stack size. The class only holds and transfers these values and does no processing of its own.
 */
package uniffi.heidi_credentials_rust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * JSON output uses each snake_case SerialName. On input, the camelCase JsonNames spelling is also
 * accepted when the Json instance has alternative names enabled, which is the default. The
 * generated equals and hashCode compare the ByteArray fields by reference, not by content.
 */
@Serializable
public data class ClaimBasedParams (
    @JsonNames("vc1")
    @SerialName("vc1")
    val vc1: BbsRust,
    @JsonNames("dis1")
    @SerialName("dis1")
    val dis1: List<String>,
    @JsonNames("uncompressedPublicKey")
    @SerialName("uncompressed_public_key")
    val uncompressedPublicKey: ByteArray,
    @JsonNames("message")
    @SerialName("message")
    val message: ByteArray,
    @JsonNames("signature")
    @SerialName("signature")
    val signature: ByteArray,
    @JsonNames("commKeySecpLabel")
    @SerialName("comm_key_secp_label")
    val commKeySecpLabel: ByteArray,
    @JsonNames("commKeyTomLabel")
    @SerialName("comm_key_tom_label")
    val commKeyTomLabel: ByteArray,
    @JsonNames("commKeyBlsLabel")
    @SerialName("comm_key_bls_label")
    val commKeyBlsLabel: ByteArray,
    @JsonNames("bppSetupLabel")
    @SerialName("bpp_setup_label")
    val bppSetupLabel: ByteArray,
    @JsonNames("vc2")
    @SerialName("vc2")
    val vc2: BbsRust,
    @JsonNames("dis2")
    @SerialName("dis2")
    val dis2: List<String>,
    @JsonNames("common")
    @SerialName("common")
    val common: List<String>,
    @JsonNames("issuerPk")
    @SerialName("issuer_pk")
    val issuerPk: String,
    @JsonNames("issuerId")
    @SerialName("issuer_id")
    val issuerId: String,
    @JsonNames("issuerKeyId")
    @SerialName("issuer_key_id")
    val issuerKeyId: String,
    @JsonNames("stackSize")
    @SerialName("stack_size")
    val stackSize: UInt
)
