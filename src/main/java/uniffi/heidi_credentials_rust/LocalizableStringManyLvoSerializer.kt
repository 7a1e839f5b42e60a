/*
 * Serializes the list variant of LocalizableString as a bare JSON array of LanguageValueObject.
 * The file-level suppression lets this file use the library's internal ArrayListSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uniffi.heidi_credentials_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer

internal object LocalizableStringManyLvoSerializer : KSerializer<LocalizableString> {
    /**
     * The descriptor declares one element, v1, but serialize and deserialize write and read the
     * list itself rather than an object holding a v1 field.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("LocalizableStringManyLvo") {
        element("v1", ArrayListSerializer(LanguageValueObject.serializer()).descriptor)
    }
    override fun serialize(encoder: Encoder, value: LocalizableString) {
        if (value is LocalizableString.ManyLvo) {
            encoder.encodeSerializableValue(ArrayListSerializer(LanguageValueObject.serializer()), value.v1)
        } else {
            // Only ManyLvo is accepted, so passing another variant throws rather than writing a
            // payload of the wrong shape.
            throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }
    override fun deserialize(decoder: Decoder): LocalizableString.ManyLvo {
        // Returns the concrete ManyLvo type, which still satisfies KSerializer<LocalizableString>
        // because ManyLvo is a subclass.
        return LocalizableString.ManyLvo(decoder.decodeSerializableValue(ArrayListSerializer(LanguageValueObject.serializer())))
    }
}
