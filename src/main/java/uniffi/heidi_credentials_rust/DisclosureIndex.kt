/*
 * Sealed union of a text index and an unsigned numeric index, decoded from JSON by inspecting the
 * element's content.
 */
package uniffi.heidi_credentials_rust

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable(with = DisclosureIndexPolySerializer::class)
public sealed class DisclosureIndex {
    /**
     * Because this variant is named String, its field must spell out kotlin.String so it does not
     * refer to the class itself.
     */
    @Serializable(with = DisclosureIndexStringSerializer::class)
    data class String(@JsonNames("v1") val v1: kotlin.String): DisclosureIndex()

            
    @Serializable(with = DisclosureIndexIndexSerializer::class)
    data class Index(@JsonNames("v1") val v1: kotlin.ULong): DisclosureIndex()

            
}
