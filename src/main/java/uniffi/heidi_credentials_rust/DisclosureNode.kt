/*
 * A Node maps DisclosureIndex keys to child nodes and a Leaf holds a Disclosure list;
 * DisclosureNodePolySerializer picks the variant by JSON shape.
 */
package uniffi.heidi_credentials_rust

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable(with = DisclosureNodePolySerializer::class)
sealed class DisclosureNode {
    @Serializable(with = DisclosureNodeNodeSerializer::class)
    data class Node(@JsonNames("v1") val `v1`: Map<DisclosureIndex, DisclosureNode>) : DisclosureNode()
    @Serializable(with = DisclosureNodeLeafSerializer::class)
    data class Leaf(@JsonNames("v1") val `v1`: List<Disclosure>) : DisclosureNode()
}
