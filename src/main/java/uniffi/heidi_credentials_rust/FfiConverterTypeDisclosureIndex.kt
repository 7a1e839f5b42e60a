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
    override fun read(buf: ByteBuffer): DisclosureIndex {
        // Any other tag, including 0, throws instead of falling back to a default variant.
        return when(buf.getInt()) {
            1 -> DisclosureIndex.String(
                FfiConverterString.read(buf),
            )
            2 -> DisclosureIndex.Index(
                FfiConverterULong.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each branch counts 4 bytes for the tag plus its payload. For example, String adds the string
     * converter's size for v1.
     */
    override fun allocationSize(value: DisclosureIndex) = when(value) {
        is DisclosureIndex.String -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
        is DisclosureIndex.Index -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterULong.allocationSize(value.v1)
            )
        }
    }

    override fun write(value: DisclosureIndex, buf: ByteBuffer) {
        when(value) {
            is DisclosureIndex.String -> {
                // This tag must stay equal to the value read maps to
                // DisclosureIndex.String.
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is DisclosureIndex.Index -> {
                // Must match the tag 2 that read maps to Index.
                buf.putInt(2)
                FfiConverterULong.write(value.v1, buf)
                Unit
            }
        }
    }
}
