/*
 * Encodes a DisclosureIndex.String as its bare string value and decodes a string back into that
 * variant. In JSON the index therefore appears as a plain string, not as an object with a v1
 * field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uniffi.heidi_credentials_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.StringSerializer

object DisclosureIndexStringSerializer: KSerializer<DisclosureIndex> {
    /**
     * This descriptor is built anew on every access. It names one element v1, while serialize and
     * deserialize work on the bare string.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("DisclosureIndexString") {
            element<String>("v1")
        }

    override fun serialize(encoder: Encoder, value: DisclosureIndex) {
        when(value) {
            is DisclosureIndex.String -> {
                encoder.encodeSerializableValue(StringSerializer, value.v1)
            }
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun deserialize(decoder: Decoder): DisclosureIndex.String {
        return DisclosureIndex.String(decoder.decodeSerializableValue(StringSerializer))
    }
}
