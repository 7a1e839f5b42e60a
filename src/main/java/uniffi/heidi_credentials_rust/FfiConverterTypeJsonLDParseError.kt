/*
 * Converts JsonLdParseException values to and from a buffer as a 4-byte Int tag followed by the
 * variant's single string payload. Tags 1, 2 and 3 map to Join, Json and Iri in both read and
 * write. That numbering must stay the same in both methods and in whatever produces the bytes on
 * the other side.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

object FfiConverterTypeJsonLDParseError : FfiConverterRustBuffer<JsonLdParseException> {
    override fun read(buf: ByteBuffer): JsonLdParseException {
        // An unknown tag, such as 0 or 4, means the buffer is out of step with this mapping, so it
        // throws a RuntimeException instead of choosing a variant.
        return when(buf.getInt()) {
            1 -> JsonLdParseException.Join(
                FfiConverterString.read(buf),
            )
            2 -> JsonLdParseException.Json(
                FfiConverterString.read(buf),
            )
            3 -> JsonLdParseException.Iri(
                FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Each variant costs 4 bytes for the tag plus its string's size; for example, a payload whose
     * string needs 10 bytes totals 14.
     */
    override fun allocationSize(value: JsonLdParseException): ULong = when(value) {
        is JsonLdParseException.Join -> 4UL + FfiConverterString.allocationSize(value.v1)
        is JsonLdParseException.Json -> 4UL + FfiConverterString.allocationSize(value.v1)
        is JsonLdParseException.Iri -> 4UL + FfiConverterString.allocationSize(value.v1)
    }

    override fun write(value: JsonLdParseException, buf: ByteBuffer) {
        when(value) {
            is JsonLdParseException.Join -> {
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is JsonLdParseException.Json -> {
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is JsonLdParseException.Iri -> {
                buf.putInt(3)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it provides
            a value for every possible variant, issuing a compile-time error if they are not
            all provided */ }
    }

}
