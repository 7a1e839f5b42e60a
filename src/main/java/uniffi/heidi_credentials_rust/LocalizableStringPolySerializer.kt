@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uniffi.heidi_credentials_rust

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer

/**
 * Chooses the variant by trial-decoding the element against each payload type in turn.
 */
object LocalizableStringPolySerializer : JsonContentPolymorphicSerializer<LocalizableString>(LocalizableString::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<LocalizableString> {
        // Check all variants and see if each would decode OK
        var isString = true
        var isOneLvo = true
        var isManyLvo = true
        var fieldName : String = ""
        var alternativeFieldName : String = ""
        fieldName = "v1"
        alternativeFieldName = ""
        // A JSON string decodes here; an object or array throws and clears the flag.
        try {
            val _obj : String = Json.decodeFromJsonElement<String>(serializer<String>(), element)
        } catch (e: Exception) {
           isString = false
        }
        fieldName = "v1"
        alternativeFieldName = ""
        // Uses the default Json instance, so unknown keys make this trial fail even where the
        // caller's Json would accept them.
        try {
            val _obj : LanguageValueObject = Json.decodeFromJsonElement<LanguageValueObject>(serializer<LanguageValueObject>(), element)
        } catch (e: Exception) {
           isOneLvo = false
        }
        fieldName = "v1"
        alternativeFieldName = ""
        try {
            val _obj : List<LanguageValueObject> = Json.decodeFromJsonElement<List<LanguageValueObject>>(ArrayListSerializer(serializer<LanguageValueObject>()), element)
        } catch (e: Exception) {
           isManyLvo = false
        }
        
        // Order matters if more than one trial succeeds: String wins, then OneLvo, then ManyLvo.
        // An input matching none, such as a number or null, throws.
        val deserializer = when {
            isString -> LocalizableStringStringSerializer
            isOneLvo -> LocalizableStringOneLvoSerializer
            isManyLvo -> LocalizableStringManyLvoSerializer
            else -> throw IllegalArgumentException("Unsupported BaseType")
        }

        
        return deserializer
    }
 
}
