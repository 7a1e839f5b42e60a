/*
 * Models text that arrives in one of three JSON shapes: a plain string, one LanguageValueObject,
 * or a list of them. LocalizableStringPolySerializer picks the variant from the JSON content, and
 * each variant's own serializer writes just its payload.
 */
package uniffi.heidi_credentials_rust

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable(with = LocalizableStringPolySerializer::class)
sealed class LocalizableString {

    @Serializable(with = LocalizableStringStringSerializer::class)
    data class String(@JsonNames("v1") val v1: kotlin.String
    ) : LocalizableString() {
        companion object
    }



    @Serializable(with = LocalizableStringOneLvoSerializer::class)
    data class OneLvo(@JsonNames("v1") val v1: LanguageValueObject
    ) : LocalizableString() {
        companion object
    }



    @Serializable(with = LocalizableStringManyLvoSerializer::class)
    data class ManyLvo(@JsonNames("v1") val v1: List<LanguageValueObject>
    ) : LocalizableString() {
        companion object
    }



    companion object
}
