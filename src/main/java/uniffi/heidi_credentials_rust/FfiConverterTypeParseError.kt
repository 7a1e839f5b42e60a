package uniffi.heidi_credentials_rust

import java.nio.ByteBuffer

import uniffi.runtime.FfiConverterRustBuffer

/**
 * @suppress
 */
public object FfiConverterTypeParseError : FfiConverterRustBuffer<ParseException> {
    override fun read(buf: ByteBuffer): ParseException {
        // The leading Int tag selects the variant: 1 JsonLd, 2 NoInfoChunks, 3 CorruptedChunks.
        // Any other value throws rather than guessing.
        return when(buf.getInt()) {
            1 -> ParseException.JsonLd(
                FfiConverterTypeJsonLDParseError.read(buf)
            )
            // These two variants carry no payload, so only the tag is consumed.
            2 -> ParseException.NoInfoChunks()
            3 -> ParseException.CorruptedChunks()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Every variant costs 4 bytes for its Int tag; only JsonLd adds its nested error's size.
     */
    override fun allocationSize(value: ParseException): ULong {
        return when(value) {
            is ParseException.JsonLd -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterTypeJsonLDParseError.allocationSize(value.v1)
            )
            is ParseException.NoInfoChunks -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is ParseException.CorruptedChunks -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
        }
    }

    override fun write(value: ParseException, buf: ByteBuffer) {
        when(value) {
            is ParseException.JsonLd -> {
                // Tag numbers here must match those decoded in read.
                buf.putInt(1)
                FfiConverterTypeJsonLDParseError.write(value.v1, buf)
                Unit
            }
            is ParseException.NoInfoChunks -> {
                buf.putInt(2)
                Unit
            }
            is ParseException.CorruptedChunks -> {
                buf.putInt(3)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
