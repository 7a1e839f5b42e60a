/*
 * Writes the Index variant of DisclosureIndex as a bare unsigned long and reads one back into
 * Index. The polymorphic serializer routes an element here only when it fails to decode as a
 * string but decodes as an unsigned long. The file-level suppression allows use of kotlinx's
 * internal ULongSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uniffi.heidi_credentials_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ULongSerializer

internal object DisclosureIndexIndexSerializer : KSerializer<DisclosureIndex> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("DisclosureIndexIndex") {
            element("v1", ULongSerializer.descriptor)
        }

    override fun serialize(encoder: Encoder, value: DisclosureIndex) {
        // Only Index can be written here; any other variant throws a RuntimeException instead.
        if (value is DisclosureIndex.Index) {
            encoder.encodeSerializableValue(ULongSerializer, value.v1)
        } else {
            throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * The return type narrows to Index; for example, the number 7 becomes Index(7uL).
     */
    override fun deserialize(decoder: Decoder): DisclosureIndex.Index {
        return DisclosureIndex.Index(decoder.decodeSerializableValue(ULongSerializer))
    }
}
