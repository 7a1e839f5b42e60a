/*
 * Writes and reads PointerPart.Null as a bare nullable boolean. A v1 of null is encoded as null,
 * and true or false is written as the boolean itself.
 */
package uniffi.heidi_credentials_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PointerPartNullSerializer: KSerializer<PointerPart> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("PointerPartNull") {
            element<kotlin.Boolean?>("v1")
        }
    /**
     * Rejects every variant but Null with a RuntimeException. The nullable wrapper is what lets
     * the default v1 = null be written instead of failing.
     */
    override fun serialize(encoder: Encoder, value: PointerPart) {
        if (value is PointerPart.Null) {
            encoder.encodeSerializableValue(Boolean.serializer().nullable, value.v1)
            return
        } else {
            throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }
    /**
     * A null input yields Null(null), which equals Null() because v1 defaults to null.
     */
    override fun deserialize(decoder: Decoder): PointerPart.Null {
        return PointerPart.Null(decoder.decodeSerializableValue(Boolean.serializer().nullable))
    }
}
