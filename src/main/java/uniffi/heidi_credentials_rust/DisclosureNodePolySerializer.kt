@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uniffi.heidi_credentials_rust

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement

object DisclosureNodePolySerializer: JsonContentPolymorphicSerializer<DisclosureNode>(DisclosureNode::class) {
    private val structuredKeysJson = Json { allowStructuredMapKeys = true }

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<DisclosureNode> {
        var isNode = true
        var isLeaf = true

        // Try to decode the element as each variant's payload
        // Each trial decodes the whole subtree and discards the result; only success matters. Nested
        // nodes are therefore decoded again at every level. A Node's keys are structured, so its
        // trial needs a Json that allows structured map keys.
        try {
            structuredKeysJson.decodeFromJsonElement(LinkedHashMapSerializer(DisclosureIndex.serializer(), DisclosureNode.serializer()), element)
        } catch (e: Exception) {
            isNode = false
        }

        try {
            Json.decodeFromJsonElement(ArrayListSerializer(Disclosure.serializer()), element)
        } catch (e: Exception) {
            isLeaf = false
        }

        // Node is tested first, so an element that decodes both ways becomes a Node. An element
        // that decodes neither way throws.
        return when {
            isNode -> DisclosureNodeNodeSerializer
            isLeaf -> DisclosureNodeLeafSerializer
            else -> throw IllegalArgumentException("Unsupported BaseType")
        }
    }
}
