/*
 * Chooses which variant serializer reads a PointerPart from a JSON element. It does this by
 * trial-decoding the element as String, ULong and nullable Boolean with the default Json instance.
 */
package uniffi.heidi_credentials_rust

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement

object PointerPartPolySerializer: JsonContentPolymorphicSerializer<PointerPart>(PointerPart::class) {
    /**
     * All three trial decodes always run and only clear flags, and their results are discarded.
     * When more than one succeeds, the if-chain order String, Index, Null decides. An element none
     * accept, such as an object {}, fails every trial and ends in IllegalArgumentException.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<PointerPart> {
        var isString = true
        var isIndex = true
        var isNull = true
        try {
            Json.decodeFromJsonElement(String.serializer(), element)
        } catch (e: Exception) {
            isString = false
        }
        try {
            Json.decodeFromJsonElement(ULong.serializer(), element)
        } catch (e: Exception) {
            isIndex = false
        }
        try {
            Json.decodeFromJsonElement(Boolean.serializer().nullable, element)
        } catch (e: Exception) {
            isNull = false
        }

        return if (isString) {
            PointerPartStringSerializer
        } else if (isIndex) {
            PointerPartIndexSerializer
        } else if (isNull) {
            PointerPartNullSerializer
        } else {
            throw IllegalArgumentException("Unsupported BaseType")
        }
    }
}
