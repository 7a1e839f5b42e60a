package uniffi.heidi_credentials_rust

import java.nio.ByteBuffer

import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString
import uniffi.runtime.FfiConverterULong

/**
 * Encoded as a 4-byte Int variant tag followed by that variant's fields. Tags start at 1: String
 * is 1, Index is 2.
 */
public object FfiConverterTypeDisclosureIndex : FfiConverterRustBuffer<DisclosureIndex>{
    override fun read_GLPrAM8(buf: ByteBuffer): DisclosureIndex {
        // Any other tag, including 0, throws instead of falling back to a default variant.
        return when(uniffi.runtime.ByteBuffer.getInt_impl(buf)) {
            1 -> DisclosureIndex.String(
                FfiConverterString.read_GLPrAM8(buf),
            )
            2 -> DisclosureIndex.Index(
                FfiConverterULong.read_P2X_e1Q(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each branch counts 4 bytes for the tag plus its payload. For example, String adds the string
     * converter's size for v1.
     */
    override fun allocationSize_I7RO_PI(value: DisclosureIndex) = when(value) {
        is DisclosureIndex.String -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize_I7RO_PI(value.v1)
            )
        }
        is DisclosureIndex.Index -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterULong.allocationSize_PUiSbYQ(value.v1)
            )
        }
    }

    override fun write_wUAv7VE(value: DisclosureIndex, buf: ByteBuffer) {
        when(value) {
            is DisclosureIndex.String -> {
                // This tag must stay equal to the value read_GLPrAM8 maps to
                // DisclosureIndex.String.
                uniffi.runtime.ByteBuffer.putInt_impl(buf, 1)
                FfiConverterString.write_wUAv7VE(value.v1, buf)
                Unit
            }
            is DisclosureIndex.Index -> {
                // Must match the tag 2 that read_GLPrAM8 maps to Index.
                uniffi.runtime.ByteBuffer.putInt_impl(buf, 2)
                FfiConverterULong.write_nI3Uht8(value.v1, buf)
                Unit
            }
        }
    }
}
