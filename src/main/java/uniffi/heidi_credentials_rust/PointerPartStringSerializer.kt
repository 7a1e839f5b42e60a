/*
 * Writes and reads PointerPart.String as a bare string value, not as an object with a v1 field,
 * even though the descriptor declares one.
 */
package uniffi.heidi_credentials_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PointerPartStringSerializer: KSerializer<PointerPart> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("PointerPartString") {
            element<kotlin.String>("v1")
        }
    /**
     * Only the String variant is accepted, and any other PointerPart raises a RuntimeException.
     * The matching variant serializer must be chosen before this is called.
     */
    override fun serialize(encoder: Encoder, value: PointerPart) {
        if (value is PointerPart.String) {
            encoder.encodeSerializableValue(String.serializer(), value.v1)
            return
        } else {
            throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }
    /**
     * The decoded text is stored unchanged in v1, so an empty string becomes String("").
     */
    override fun deserialize(decoder: Decoder): PointerPart.String {
        return PointerPart.String(decoder.decodeSerializableValue(String.serializer()))
    }
}
