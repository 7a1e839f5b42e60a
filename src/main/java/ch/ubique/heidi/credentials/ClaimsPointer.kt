package ch.ubique.heidi.credentials

import ch.ubique.heidi.util.extensions.get
import uniffi.heidi_credentials_rust.PointerPart
import uniffi.heidi_credentials_rust.QueryException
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

/**
 * A claims path: a string part selects an object member, an index part an array element, and a
 * null part every element of an array. A member missing from one of several selected objects drops
 * that object; a part that meets the wrong type, an index past the end, or an empty selection
 * throws the QueryException that says so.
 */
data class ClaimsPointer(val path: List<PointerPart>) : Selector {
    override fun select(v: Value): List<Value> = resolve(v).map { it.second }

    override fun resolvePtr(v: Value): List<List<PointerPart>> = resolve(v).map { it.first }

    private fun resolve(v: Value): List<Pair<List<PointerPart>, Value>> {
        var selected = listOf(emptyList<PointerPart>() to v)
        for (part in path) {
            selected = selected.flatMap { (at, value) ->
                when (part) {
                    is PointerPart.String -> {
                        val members = (value as? Value.Object)?.v1 ?: throw QueryException.InvalidType()
                        listOfNotNull(members[part.v1]?.let { at + part to it })
                    }
                    is PointerPart.Index -> {
                        val elements = (value as? Value.Array)?.v1 ?: throw QueryException.InvalidType()
                        val element = elements.getOrNull(part.v1.toInt()) ?: throw QueryException.InvalidIndex()
                        listOf(at + part to element)
                    }
                    is PointerPart.Null -> {
                        val elements = (value as? Value.Array)?.v1 ?: throw QueryException.InvalidType()
                        elements.mapIndexed { i, element -> at + PointerPart.Index(i.toULong()) to element }
                    }
                }
            }
            if (selected.isEmpty()) {
                throw QueryException.NoElementsFound()
            }
        }
        return selected
    }
}
