/*
 * Serializes the single-object variant of LocalizableString as that LanguageValueObject's own
 * JSON, with no wrapper around it.
 */
package uniffi.heidi_credentials_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object LocalizableStringOneLvoSerializer : KSerializer<LocalizableString> {
    /**
     * The v1 element exists only in the descriptor; the encoded form is the LanguageValueObject
     * itself.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("LocalizableStringOneLvo") {
        element("v1", LanguageValueObject.serializer().descriptor)
    }
    override fun serialize(encoder: Encoder, value: LocalizableString) {
        if (value is LocalizableString.OneLvo) {
            encoder.encodeSerializableValue(LanguageValueObject.serializer(), value.v1)
        } else {
            // Any variant other than OneLvo throws here instead of being encoded.
            throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }
    override fun deserialize(decoder: Decoder): LocalizableString.OneLvo {
        // The polymorphic serializer chooses this object only after the same element has already
        // decoded as a LanguageValueObject in a trial run.
        return LocalizableString.OneLvo(decoder.decodeSerializableValue(LanguageValueObject.serializer()))
    }
}
