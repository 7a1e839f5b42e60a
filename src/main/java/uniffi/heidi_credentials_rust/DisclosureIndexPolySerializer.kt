/*
 * Selects how a JSON element becomes a DisclosureIndex. It trial-decodes the element first as a
 * string and then as an unsigned long, each time with the default Json instance, discarding the
 * result and catching any exception. It then hands the element to the matching variant serializer.
 * A string match wins even when the number check also passes, and an element that matches neither
 * raises IllegalArgumentException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uniffi.heidi_credentials_rust

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.ULongSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement

internal object DisclosureIndexPolySerializer : JsonContentPolymorphicSerializer<DisclosureIndex>(DisclosureIndex::class) {

    // Picks the first variant whose payload decodes from the element.
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<DisclosureIndex> {
        val isString = try {
            Json.decodeFromJsonElement(StringSerializer, element)
            true
        } catch (_: Exception) {
            false
        }

        val isIndex = try {
            Json.decodeFromJsonElement(ULongSerializer, element)
            true
        } catch (_: Exception) {
            false
        }
        
        // For example, a quoted "3" selects String because the string check runs first, while a
        // bare 3 selects Index.
        return when {
            isString -> {
                DisclosureIndexStringSerializer
            }
                                        
                                        
            isIndex -> {
                DisclosureIndexIndexSerializer
            }
                                        
                                
            else -> {
                // Reached for elements such as objects or arrays, which fit neither variant.
                throw IllegalArgumentException("Unsupported BaseType")
            }
        }
    }
}
