package uniffi.heidi_credentials_rust

import kotlin.Unit

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

/**
 * Errors are sent as a 4-byte variant tag from 1 to 9. Only InvalidEncoding, InvalidProof and
 * InvalidDefinition add a string after the tag. read, write and allocationSize must all use this
 * same numbering and layout.
 */
public object FfiConverterTypeBbsParseError : FfiConverterRustBuffer<BbsParseException> {
    override fun read(buf: ByteBuffer): BbsParseException {
        
        // The tag is read first, and a string payload is read only after it. A tag outside 1 to 9
        // means the two sides disagree on the layout, so this throws rather than pick a variant.
        return when(buf.getInt()) {
            1 -> BbsParseException.InvalidEncoding(
                FfiConverterString.read(buf)
                )
            2 -> BbsParseException.NoDocument()
            3 -> BbsParseException.NoProof()
            4 -> BbsParseException.InvalidVcContent()
            5 -> BbsParseException.InvalidProofContent()
            6 -> BbsParseException.InvalidDeviceBindingContent()
            7 -> BbsParseException.InvalidProof(
                FfiConverterString.read(buf)
                )
            8 -> BbsParseException.InvalidDefinition(
                FfiConverterString.read(buf)
                )
            9 -> BbsParseException.LockException()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * This must equal the bytes write produces: 4 for the tag, plus the encoded string size for
     * the three variants that carry one. For example, NoProof always needs exactly 4 bytes.
     */
    override fun allocationSize(value: BbsParseException): ULong {
        return when(value) {
            is BbsParseException.InvalidEncoding -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.`v1`)
            )
            is BbsParseException.NoDocument -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is BbsParseException.NoProof -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is BbsParseException.InvalidVcContent -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is BbsParseException.InvalidProofContent -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is BbsParseException.InvalidDeviceBindingContent -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is BbsParseException.InvalidProof -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.`v1`)
            )
            is BbsParseException.InvalidDefinition -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.`v1`)
            )
            is BbsParseException.LockException -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
        }
    }

    /**
     * Each tag here must be the number read maps back to the same variant. Renumbering only one
     * side would lift a different error than the one sent. The string is written after its tag.
     */
    override fun write(value: BbsParseException, buf: ByteBuffer) {
        when(value) {
            is BbsParseException.InvalidEncoding -> {
                buf.putInt(1)
                FfiConverterString.write(value.`v1`, buf)
                Unit
            }
            is BbsParseException.NoDocument -> {
                buf.putInt(2)
                Unit
            }
            is BbsParseException.NoProof -> {
                buf.putInt(3)
                Unit
            }
            is BbsParseException.InvalidVcContent -> {
                buf.putInt(4)
                Unit
            }
            is BbsParseException.InvalidProofContent -> {
                buf.putInt(5)
                Unit
            }
            is BbsParseException.InvalidDeviceBindingContent -> {
                buf.putInt(6)
                Unit
            }
            is BbsParseException.InvalidProof -> {
                buf.putInt(7)
                FfiConverterString.write(value.`v1`, buf)
                Unit
            }
            is BbsParseException.InvalidDefinition -> {
                buf.putInt(8)
                FfiConverterString.write(value.`v1`, buf)
                Unit
            }
            is BbsParseException.LockException -> {
                buf.putInt(9)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
