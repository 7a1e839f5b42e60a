/*
 * Writes a DisclosureNode.Node as a bare map from DisclosureIndex to DisclosureNode and reads one
 * back. DisclosureNodePolySerializer picks it whenever the element decodes as such a map, and that
 * check runs before the Leaf trial.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uniffi.heidi_credentials_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.LinkedHashMapSerializer

object DisclosureNodeNodeSerializer: KSerializer<DisclosureNode> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("DisclosureNodeNode") {
            element<Map<DisclosureIndex, DisclosureNode>>("v1")
        }

    override fun serialize(encoder: Encoder, value: DisclosureNode) {
        when(value) {
            is DisclosureNode.Node -> {
                // Values go through DisclosureNode.serializer(), which is
                // DisclosureNodePolySerializer, so each child is again sent to the Node or Leaf
                // serializer according to its own shape.
                encoder.encodeSerializableValue(LinkedHashMapSerializer(DisclosureIndex.serializer(), DisclosureNode.serializer()), value.v1)
            }
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun deserialize(decoder: Decoder): DisclosureNode.Node {
        // LinkedHashMapSerializer decodes into a LinkedHashMap, which keeps entries in the order
        // they were read.
        return DisclosureNode.Node(decoder.decodeSerializableValue(LinkedHashMapSerializer(DisclosureIndex.serializer(), DisclosureNode.serializer())))
    }
}
