/*
 * Models one step of a pointer as one of three variants (text, unsigned index or null), each
 * holding its payload in v1. The whole type is read and written through PointerPartPolySerializer
 * and one serializer per variant.
 */
package uniffi.heidi_credentials_rust

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable(with=PointerPartPolySerializer::class)
sealed class PointerPart {
    
    @Serializable(with=PointerPartStringSerializer::class)
    data class String(@JsonNames("v1") val v1: kotlin.String) : PointerPart()
    
    @Serializable(with=PointerPartIndexSerializer::class)
    data class Index(@JsonNames("v1") val v1: kotlin.ULong) : PointerPart()
    
    @Serializable(with=PointerPartNullSerializer::class)
    data class Null(@JsonNames("v1") val v1: kotlin.Boolean?  = null) : PointerPart()
    
}
