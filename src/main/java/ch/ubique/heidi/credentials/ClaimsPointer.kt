package ch.ubique.heidi.credentials

import ch.ubique.heidi.util.extensions.get
import uniffi.heidi_credentials_rust.PointerPart
import uniffi.heidi_credentials_rust.Selector
import uniffi.heidi_util_rust.Value

/**
 * A Null part never descends into this value and always yields Value.Null. Matching several
 * elements goes through Value.get(Selector) instead.
 */
fun Value.get(part: PointerPart): Value {
    return when (part) {
        is PointerPart.Index -> this.get(part.v1.toInt())
        is PointerPart.Null -> Value.Null
        is PointerPart.String -> this.get(part.v1)
    }
}

fun Value.get(selector: Selector): List<Value> {
    return selector.select(this)
}

fun List<PointerPart>.asSelector(): Selector {
    return ClaimsPointer(this)
}

fun String.asSelector(): Selector {
    return ClaimsPointer(listOf(PointerPart.String(this)))
}

fun Int.asSelector(): Selector {
    return ClaimsPointer(listOf(PointerPart.Index(this.toULong())))
}

fun ClaimsPointer.toPointer(): List<PointerPart> = this.path

// Returns null as soon as an element cannot be mapped to a pointer part
fun List<Any?>.toClaimsPointer(): ClaimsPointer? {
    val parts = mutableListOf<PointerPart>()
    for (element in this) {
        when (element) {
            is String -> parts.add(PointerPart.String(element))
            is Int -> parts.add(PointerPart.Index(element.toULong()))
            // A null element becomes PointerPart.Null(false), so one list may mix keys, indexes,
            // nulls and ready-made parts. Any other element type rejects the whole list.
            null -> parts.add(PointerPart.Null(false))
            is PointerPart -> parts.add(element)
            else -> return null
        }
    }
    return ClaimsPointer(parts)
}
