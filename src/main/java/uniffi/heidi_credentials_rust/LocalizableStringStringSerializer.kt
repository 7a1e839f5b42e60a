/*
 * Serializes the plain-text variant of LocalizableString as a bare JSON string.
 */
package uniffi.heidi_credentials_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object LocalizableStringStringSerializer : KSerializer<LocalizableString> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("LocalizableStringString") {
        // String here is kotlin.String, so the built-in string serializer is used, and v1 appears
        // only in the descriptor, never as a wrapper in the output.
        element("v1", String.serializer().descriptor)
    }
    override fun serialize(encoder: Encoder, value: LocalizableString) {
        if (value is LocalizableString.String) {
            encoder.encodeSerializableValue(String.serializer(), value.v1)
        } else {
            // Any variant other than LocalizableString.String throws instead of being encoded.
            throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }
    override fun deserialize(decoder: Decoder): LocalizableString.String {
        return LocalizableString.String(decoder.decodeSerializableValue(String.serializer()))
    }
}
