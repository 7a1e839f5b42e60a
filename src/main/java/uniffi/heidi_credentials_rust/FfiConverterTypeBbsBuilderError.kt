/*
 * Maps BbsBuilderException to and from a byte buffer as a 4-byte variant tag, with 1 Anyhow, 2
 * SerializationException, 3 LockException and 4 ThreadException, followed by the variant's string
 * when it has one. Read, write and allocationSize must keep the same tags and field order.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeBbsBuilderError : FfiConverterRustBuffer<BbsBuilderException> {
    override fun read(buf: ByteBuffer): BbsBuilderException {

        // The tag is consumed first and selects which fields follow; any other tag throws a
        // RuntimeException instead of guessing a layout.
        return when(buf.getInt()) {
            1 -> BbsBuilderException.Anyhow(
                FfiConverterString.read(buf),
                )
            2 -> BbsBuilderException.SerializationException(
                FfiConverterString.read(buf),
                )
            // LockException carries no fields, so nothing more is read after its tag.
            3 -> BbsBuilderException.LockException(
                )
            4 -> BbsBuilderException.ThreadException(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * An Anyhow error takes 4 bytes plus FfiConverterString.allocationSize of its message, while
     * LockException takes exactly 4.
     */
    override fun allocationSize(value: BbsBuilderException): ULong {
        // 4 bytes for the variant tag plus the size of the variant's fields
        return when(value) {
            is BbsBuilderException.Anyhow -> 4UL + FfiConverterString.allocationSize(value.v1)
            is BbsBuilderException.SerializationException -> 4UL + FfiConverterString.allocationSize(value.v1)
            is BbsBuilderException.LockException -> 4UL
            is BbsBuilderException.ThreadException -> 4UL + FfiConverterString.allocationSize(value.v1)
        }
    }

    override fun write(value: BbsBuilderException, buf: ByteBuffer) {
        when(value) {
            is BbsBuilderException.Anyhow -> {
                // The tag is written before the message so that read sees them in the same order.
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is BbsBuilderException.SerializationException -> {
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is BbsBuilderException.LockException -> {
                buf.putInt(3)
                Unit
            }
            is BbsBuilderException.ThreadException -> {
                buf.putInt(4)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }.let { /* used as an expression so every variant must be handled */ }
    }

}
