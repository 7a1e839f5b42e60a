package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

/**
 * SdJwtDecodeException is written as a 4-byte Int tag from 1 to 4. No variant carries fields, so
 * allocationSize is always 4.
 */
public object FfiConverterTypeSdJwtDecodeError : FfiConverterRustBuffer<SdJwtDecodeException> {
    override fun read(buf: ByteBuffer): SdJwtDecodeException {
        // Any tag other than 1 to 4 throws a RuntimeException rather than falling back to a
        // default variant.
        return when(buf.getInt()) {
            1 -> SdJwtDecodeException.NoDisclosures()
            2 -> SdJwtDecodeException.InvalidBody()
            3 -> SdJwtDecodeException.InvalidJwt()
            4 -> SdJwtDecodeException.InvalidDisclosure()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    @Suppress("UNUSED_EXPRESSION")
    override fun allocationSize(value: SdJwtDecodeException): ULong {
        return when(value) {
            is SdJwtDecodeException.NoDisclosures -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                )
            is SdJwtDecodeException.InvalidBody -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                )
            is SdJwtDecodeException.InvalidJwt -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                )
            is SdJwtDecodeException.InvalidDisclosure -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                )
        }
    }

    /**
     * The tag numbers must match read above: NoDisclosures 1, InvalidBody 2, InvalidJwt 3,
     * InvalidDisclosure 4. Changing one side only makes the receiver decode a different error.
     */
    override fun write(value: SdJwtDecodeException, buf: ByteBuffer) {
        when(value) {
            is SdJwtDecodeException.NoDisclosures -> {
                buf.putInt(1)
                Unit
            }
            is SdJwtDecodeException.InvalidBody -> {
                buf.putInt(2)
                Unit
            }
            is SdJwtDecodeException.InvalidJwt -> {
                buf.putInt(3)
                Unit
            }
            is SdJwtDecodeException.InvalidDisclosure -> {
                buf.putInt(4)
                Unit
            }
        }
    }

}
