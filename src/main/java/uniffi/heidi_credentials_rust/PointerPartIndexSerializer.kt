/*
 * Writes and reads PointerPart.Index as a bare unsigned number, not as an object with a v1 field,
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

object PointerPartIndexSerializer: KSerializer<PointerPart> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("PointerPartIndex") {
            element<kotlin.ULong>("v1")
        }
    /**
     * Only the Index variant is accepted, and any other PointerPart raises a RuntimeException.
     * Callers must therefore pick this serializer by variant, as PointerPartPolySerializer does on
     * the read side.
     */
    override fun serialize(encoder: Encoder, value: PointerPart) {
        if (value is PointerPart.Index) {
            encoder.encodeSerializableValue(ULong.serializer(), value.v1)
            return
        } else {
            throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }
    /**
     * Wraps whatever ULong the decoder yields. Non-numeric input fails inside ULong.serializer()
     * before any Index is built.
     */
    override fun deserialize(decoder: Decoder): PointerPart.Index {
        return PointerPart.Index(decoder.decodeSerializableValue(ULong.serializer()))
    }
}
