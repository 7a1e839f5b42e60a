/*
 * Writes a DisclosureNode.Leaf as a bare JSON list of Disclosure values, with no v1 wrapper, and
 * reads such a list back into a Leaf. DisclosureNodePolySerializer hands decoding here when the
 * element parses as a Disclosure list but not as a Node map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uniffi.heidi_credentials_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer

object DisclosureNodeLeafSerializer: KSerializer<DisclosureNode> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("DisclosureNodeLeaf") {
            element<List<Disclosure>>("v1")
        }

    override fun serialize(encoder: Encoder, value: DisclosureNode) {
        // Only Leaf is accepted; passing a Node throws RuntimeException, so each variant must be
        // routed to its own serializer.
        when(value) {
            is DisclosureNode.Leaf -> {
                encoder.encodeSerializableValue(ArrayListSerializer(Disclosure.serializer()), value.v1)
            }
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun deserialize(decoder: Decoder): DisclosureNode.Leaf {
        return DisclosureNode.Leaf(decoder.decodeSerializableValue(ArrayListSerializer(Disclosure.serializer())))
    }
}
