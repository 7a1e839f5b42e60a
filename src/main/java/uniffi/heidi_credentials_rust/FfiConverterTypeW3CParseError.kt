/*
 * Serializes W3cParseException as a 4-byte tag followed by any payload. Tag 1 is SdJwtException,
 * followed by its nested SdJwtDecodeError, and tag 2 is NoType, with nothing after it.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

/**
 * @suppress
 */
public object FfiConverterTypeW3CParseError : FfiConverterRustBuffer<W3cParseException> {
    override fun read(buf: ByteBuffer): W3cParseException {
        return when(buf.getInt()) {
            1 -> W3cParseException.SdJwtException(
                FfiConverterTypeSdJwtDecodeError.read(buf),
            )
            2 -> W3cParseException.NoType()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * The size is the 4-byte tag plus whatever the nested decode error needs for SdJwtException;
     * NoType takes exactly 4 bytes.
     */
    override fun allocationSize(value: W3cParseException): ULong {
        return when(value) {
            is W3cParseException.SdJwtException -> {
                (
                    4UL + FfiConverterTypeSdJwtDecodeError.allocationSize(value.v1)
                )
            }
            is W3cParseException.NoType -> {
                4UL
            }
        }
    }

    override fun write(value: W3cParseException, buf: ByteBuffer) {
        when(value) {
            is W3cParseException.SdJwtException -> {
                buf.putInt(1)
                // The nested error is written directly after its tag, in the same order that read
                // consumes it.
                FfiConverterTypeSdJwtDecodeError.write(value.v1, buf)
                Unit
            }
            is W3cParseException.NoType -> {
                buf.putInt(2)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
