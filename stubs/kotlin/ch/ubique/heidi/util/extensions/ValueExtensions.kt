// Stand-in for the heidi util Kotlin extensions (outside code, package
// ch.ubique.heidi.util.extensions): reading into a Value, and building CBOR Values.
package ch.ubique.heidi.util.extensions

import java.io.Serializable
import uniffi.heidi_util_rust.Value

/** The element at index, or Value.Null when this is no array or the index is out of range. */
fun Value.get(index: Int): Value = (this as? Value.Array)?.v1?.getOrNull(index) ?: Value.Null

/** The member key, or Value.Null when this is no object or has no such member. */
fun Value.get(key: String): Value = (this as? Value.Object)?.v1?.get(key) ?: Value.Null

/** String -> text, ByteArray -> bytes, a list -> array, Pair(tag, x) -> x tagged with tag. */
fun List<Serializable>.toCbor(): Value = toCborValue(this)

fun Pair<Int, ByteArray>.toCbor(): Value = toCborValue(this)

private fun toCborValue(item: Any?): Value = when (item) {
    is String -> Value.String(item)
    is ByteArray -> Value.Bytes(item)
    is List<*> -> Value.Array(item.map(::toCborValue))
    is Pair<*, *> -> Value.Tag((item.first as Int).toLong(), toCborValue(item.second))
    else -> throw IllegalArgumentException("No CBOR form for $item")
}
