// Stand-in for the heidi_util_rust bindings (outside code, package uniffi.heidi_util_rust): the
// Value type with its FFI converter (mirrored by stubs/heidi_credentials_rust/src/value.rs), its
// JSON serializer and its CBOR encoding.
package uniffi.heidi_util_rust

import java.util.Base64
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull
import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

/** A JSON or CBOR value; whole numbers are kept exact in Integer. */
@Serializable(with = ValuePolySerializer::class)
sealed class Value {
    object Null : Value() {
        override fun toString() = "Null"
    }
    data class Boolean(val v1: kotlin.Boolean) : Value()
    data class Integer(val v1: Long) : Value()
    data class Float(val v1: Double) : Value()
    data class String(val v1: kotlin.String) : Value()
    data class Array(val v1: List<Value>) : Value()
    data class Object(val v1: Map<kotlin.String, Value>) : Value()
    class Bytes(val v1: ByteArray) : Value() {
        override fun equals(other: Any?) = other is Bytes && v1.contentEquals(other.v1)
        override fun hashCode() = v1.contentHashCode()
        override fun toString() = "Bytes(${v1.size} bytes)"
    }
    data class Tag(val tag: Long, val value: Value) : Value()
}

/** i32 tag from 1 in declaration order, then the variant's fields. */
object FfiConverterTypeValue : FfiConverterRustBuffer<Value> {
    override fun read(buf: ByteBuffer): Value = when (buf.getInt()) {
        1 -> Value.Null
        2 -> Value.Boolean(buf.get().toInt() != 0)
        3 -> Value.Integer(buf.getLong())
        4 -> Value.Float(buf.getDouble())
        5 -> Value.String(FfiConverterString.read(buf))
        6 -> Value.Array(List(buf.getInt()) { read(buf) })
        7 -> Value.Object(LinkedHashMap<kotlin.String, Value>().apply {
            repeat(buf.getInt()) { put(FfiConverterString.read(buf), read(buf)) }
        })
        8 -> Value.Bytes(FfiConverterByteArray.read(buf))
        9 -> Value.Tag(buf.getLong(), read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    override fun allocationSize(value: Value): ULong = 4UL + when (value) {
        Value.Null -> 0UL
        is Value.Boolean -> 1UL
        is Value.Integer, is Value.Float -> 8UL
        is Value.String -> FfiConverterString.allocationSize(value.v1)
        is Value.Array -> 4UL + value.v1.sumOf { allocationSize(it) }
        is Value.Object -> 4UL + value.v1.entries.sumOf { FfiConverterString.allocationSize(it.key) + allocationSize(it.value) }
        is Value.Bytes -> FfiConverterByteArray.allocationSize(value.v1)
        is Value.Tag -> 8UL + allocationSize(value.value)
    }

    override fun write(value: Value, buf: ByteBuffer) {
        when (value) {
            Value.Null -> buf.putInt(1)
            is Value.Boolean -> buf.putInt(2).put(if (value.v1) 1 else 0)
            is Value.Integer -> buf.putInt(3).putLong(value.v1)
            is Value.Float -> buf.putInt(4).putDouble(value.v1)
            is Value.String -> FfiConverterString.write(value.v1, buf.putInt(5))
            is Value.Array -> {
                buf.putInt(6).putInt(value.v1.size)
                value.v1.forEach { write(it, buf) }
            }
            is Value.Object -> {
                buf.putInt(7).putInt(value.v1.size)
                value.v1.forEach { (k, v) -> FfiConverterString.write(k, buf); write(v, buf) }
            }
            is Value.Bytes -> FfiConverterByteArray.write(value.v1, buf.putInt(8))
            is Value.Tag -> write(value.value, buf.putInt(9).putLong(value.tag))
        }
    }
}

/** The plain JSON form: bytes become base64url text and a tag becomes the value it tags. */
object ValuePolySerializer : KSerializer<Value> {
    override val descriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Value) =
        (encoder as JsonEncoder).encodeJsonElement(value.toJsonElement())

    override fun deserialize(decoder: Decoder): Value = (decoder as JsonDecoder).decodeJsonElement().toValue()

    private fun Value.toJsonElement(): JsonElement = when (this) {
        Value.Null -> JsonNull
        is Value.Boolean -> JsonPrimitive(v1)
        is Value.Integer -> JsonPrimitive(v1)
        is Value.Float -> JsonPrimitive(v1)
        is Value.String -> JsonPrimitive(v1)
        is Value.Array -> JsonArray(v1.map { it.toJsonElement() })
        is Value.Object -> JsonObject(v1.mapValues { it.value.toJsonElement() })
        is Value.Bytes -> JsonPrimitive(Base64.getUrlEncoder().withoutPadding().encodeToString(v1))
        is Value.Tag -> value.toJsonElement()
    }

    private fun JsonElement.toValue(): Value = when (this) {
        JsonNull -> Value.Null
        is JsonPrimitive -> when {
            isString -> Value.String(content)
            booleanOrNull != null -> Value.Boolean(booleanOrNull!!)
            longOrNull != null -> Value.Integer(longOrNull!!)
            else -> Value.Float(content.toDouble())
        }
        is JsonArray -> Value.Array(map { it.toValue() })
        is JsonObject -> Value.Object(mapValues { it.value.toValue() })
    }
}

/** Deterministic CBOR: the shortest head for each length and integer, map keys in the order given. */
fun encodeCbor(value: Value): ByteArray = java.io.ByteArrayOutputStream().also { writeCbor(value, it) }.toByteArray()

private fun writeCbor(value: Value, out: java.io.ByteArrayOutputStream) {
    when (value) {
        Value.Null -> out.write(0xf6)
        is Value.Boolean -> out.write(if (value.v1) 0xf5 else 0xf4)
        is Value.Integer -> if (value.v1 >= 0) writeHead(0, value.v1, out) else writeHead(1, -1 - value.v1, out)
        is Value.Float -> {
            out.write(0xfb)
            out.write(java.nio.ByteBuffer.allocate(8).putDouble(value.v1).array())
        }
        is Value.String -> value.v1.toByteArray(Charsets.UTF_8).let { writeHead(3, it.size.toLong(), out); out.write(it) }
        is Value.Bytes -> { writeHead(2, value.v1.size.toLong(), out); out.write(value.v1) }
        is Value.Array -> { writeHead(4, value.v1.size.toLong(), out); value.v1.forEach { writeCbor(it, out) } }
        is Value.Object -> {
            writeHead(5, value.v1.size.toLong(), out)
            value.v1.forEach { (k, v) -> writeCbor(Value.String(k), out); writeCbor(v, out) }
        }
        is Value.Tag -> { writeHead(6, value.tag, out); writeCbor(value.value, out) }
    }
}

private fun writeHead(major: Int, argument: Long, out: java.io.ByteArrayOutputStream) {
    val (info, size) = when {
        argument < 24 -> argument.toInt() to 0
        argument < 0x100 -> 24 to 1
        argument < 0x10000 -> 25 to 2
        argument < 0x100000000 -> 26 to 4
        else -> 27 to 8
    }
    out.write((major shl 5) or info)
    for (i in size - 1 downTo 0) out.write((argument ushr (8 * i)).toInt() and 0xff)
}
