/*
 * Converts SigningException to and from a buffer as a 4-byte variant tag: 1 for FailedToSign and 2
 * for InvalidSecret. Neither variant carries fields, so nothing follows the tag.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

/**
 * @suppress
 */
public object FfiConverterTypeSigningError : FfiConverterRustBuffer<SigningException> {
    override fun read(buf: ByteBuffer): SigningException {
        // Any other tag, such as 0 or 3, means the two sides disagree on the error layout, and the
        // read fails with a RuntimeException instead of guessing.
        return when(buf.getInt()) {
            1 -> SigningException.FailedToSign()
            2 -> SigningException.InvalidSecret()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: SigningException): ULong {
        return when(value) {
            is SigningException.FailedToSign -> {
                4UL
            }
            is SigningException.InvalidSecret -> {
                4UL
            }
        }
    }

    override fun write(value: SigningException, buf: ByteBuffer) {
        when(value) {
            is SigningException.FailedToSign -> {
                buf.putInt(1)
                Unit
            }
            is SigningException.InvalidSecret -> {
                buf.putInt(2)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
