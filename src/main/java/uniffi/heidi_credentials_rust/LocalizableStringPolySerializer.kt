/*
 * Works out which LocalizableString variant a JSON element holds by trying to decode it as each
 * payload type, then returns that variant's serializer to decode it. The suppression allows the
 * internal ArrayListSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uniffi.heidi_credentials_rust

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer

object LocalizableStringPolySerializer : JsonContentPolymorphicSerializer<LocalizableString>(LocalizableString::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<LocalizableString> {
        // Check all variants and see if each would decode OK
        var isString = true
        var isOneLvo = true
        var isManyLvo = true
        try {
            // Outside LocalizableString, String means kotlin.String, so this trial checks whether
            // the element is a plain string.
            Json.decodeFromJsonElement<String>(serializer<String>(), element)
        } catch (e: Exception) {
           // Any exception, not only a decoding error, counts as a failed match.
           isString = false
        }
        try {
            Json.decodeFromJsonElement<LanguageValueObject>(serializer<LanguageValueObject>(), element)
        } catch (e: Exception) {
           isOneLvo = false
        }
        try {
            Json.decodeFromJsonElement<List<LanguageValueObject>>(ArrayListSerializer(serializer<LanguageValueObject>()), element)
        } catch (e: Exception) {
           isManyLvo = false
        }
        
        // All three trials run even after one succeeds, and when several pass the earliest here
        // wins. A JSON array, for example, fails the first two trials and maps to ManyLvo.
        return when {
            isString -> LocalizableStringStringSerializer
            isOneLvo -> LocalizableStringOneLvoSerializer
            isManyLvo -> LocalizableStringManyLvoSerializer
            else -> throw IllegalArgumentException("Unsupported BaseType")
        }
    }
 
}
