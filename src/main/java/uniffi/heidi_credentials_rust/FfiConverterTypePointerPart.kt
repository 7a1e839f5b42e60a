package uniffi.heidi_credentials_rust

import java.nio.ByteBuffer

import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString
import uniffi.runtime.FfiConverterULong

public object FfiConverterTypePointerPart : FfiConverterRustBuffer<PointerPart> {
    override fun read(buf: ByteBuffer): PointerPart {
        // Tag 1 holds a String, 2 an unsigned Long index, 3 an optional Boolean. Unknown tags
        // throw instead of leaving the buffer at an unknown position.
        return when(buf.getInt()) {
            1 -> PointerPart.String(
                FfiConverterString.read(buf),
            )
            2 -> PointerPart.Index(
                FfiConverterULong.read(buf),
            )
            // Null still carries a payload, an optional Boolean, so it is more than a bare tag.
            3 -> PointerPart.Null(
                FfiConverterOptionalBoolean.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * 4 bytes for the tag plus the payload size of that variant.
     */
    override fun allocationSize(value: PointerPart) = when(value) {
        is PointerPart.String -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
        )
        is PointerPart.Index -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterULong.allocationSize(value.v1)
        )
        is PointerPart.Null -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterOptionalBoolean.allocationSize(value.v1)
        )
    }

    override fun write(value: PointerPart, buf: ByteBuffer) {
        when(value) {
            is PointerPart.String -> {
                // Tags must mirror read; writing a different number would decode as another
                // variant.
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
            }
            is PointerPart.Index -> {
                buf.putInt(2)
                FfiConverterULong.write(value.v1, buf)
            }
            is PointerPart.Null -> {
                buf.putInt(3)
                FfiConverterOptionalBoolean.write(value.v1, buf)
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
