/*
 * Holds one decoded SD-JWT credential as a kotlinx-serializable record: its doctype, its claims as
 * a Value, the original JWT and SD-JWT strings, disclosures keyed by string, a disclosure tree,
 * and a disclosure count.
 */
package uniffi.heidi_credentials_rust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames
import uniffi.heidi_util_rust.Value
import uniffi.heidi_util_rust.ValuePolySerializer

/**
 * Encoding writes the snake_case SerialName keys. Decoding also accepts the camelCase JsonNames
 * aliases, as long as the Json instance keeps alternative names enabled (the library default).
 */
@Serializable
data class W3cSdJwt (
        @JsonNames("doctype")
        @SerialName("doctype")
        val doctype: kotlin.String,
        @JsonNames("json")
        @SerialName("json")
        @Serializable(with = ValuePolySerializer::class)
        val json: Value,
        @JsonNames("originalJwt")
        @SerialName("original_jwt")
        val originalJwt: kotlin.String,
        @JsonNames("originalSdjwt")
        @SerialName("original_sdjwt")
        val originalSdjwt: kotlin.String,
        @JsonNames("disclosureMap")
        @SerialName("disclosure_map")
        val disclosureMap: Map<kotlin.String, Disclosure>,
        @JsonNames("disclosureTree")
        @SerialName("disclosure_tree")
        val disclosureTree: Map<@Serializable(with = DisclosureIndexPolySerializer::class) DisclosureIndex, @Serializable(with = DisclosureNodePolySerializer::class) DisclosureNode>,
        @JsonNames("numDisclosures")
        @SerialName("num_disclosures")
        val numDisclosures: kotlin.UInt
) {
}
