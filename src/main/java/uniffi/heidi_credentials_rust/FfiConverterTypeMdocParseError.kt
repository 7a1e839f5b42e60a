/*
 * Converts MdocParseException to and from a buffer using only a 4-byte Int tag, since none of the
 * five variants carries data. Tags 1 to 5 correspond to InvalidEncoding, NoCbor, NoIssuerAuth,
 * NoNamespaces and NamespaceNotMap, and read and write must keep that numbering in step.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

object FfiConverterTypeMdocParseError : FfiConverterRustBuffer<MdocParseException> {
    override fun read(buf: ByteBuffer): MdocParseException {
        // Each read builds a new exception instance, and any tag outside 1 to 5 throws a
        // RuntimeException instead of producing a variant.
        return when(buf.getInt()) {
            1 -> MdocParseException.InvalidEncoding()
            2 -> MdocParseException.NoCbor()
            3 -> MdocParseException.NoIssuerAuth()
            4 -> MdocParseException.NoNamespaces()
            5 -> MdocParseException.NamespaceNotMap()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Every variant reports exactly 4 bytes, which matches the single putInt in write.
     */
    override fun allocationSize(value: MdocParseException) = when(value) {
        is MdocParseException.InvalidEncoding -> 4UL
        is MdocParseException.NoCbor -> 4UL
        is MdocParseException.NoIssuerAuth -> 4UL
        is MdocParseException.NoNamespaces -> 4UL
        is MdocParseException.NamespaceNotMap -> 4UL
    }

    override fun write(value: MdocParseException, buf: ByteBuffer) {
        when(value) {
            is MdocParseException.InvalidEncoding -> {
                buf.putInt(1)
                Unit
            }
            is MdocParseException.NoCbor -> {
                buf.putInt(2)
                Unit
            }
            is MdocParseException.NoIssuerAuth -> {
                buf.putInt(3)
                Unit
            }
            is MdocParseException.NoNamespaces -> {
                buf.putInt(4)
                Unit
            }
            is MdocParseException.NamespaceNotMap -> {
                buf.putInt(5)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it provides
            a value for every possible variant, issuing a compile-time error if they are not
            all provided */ }
    }

}
