/*
 * Encodes an optional SignatureCreator as a tag byte, 0 for null or 1 for present, followed by the
 * SignatureCreator encoding only in the present case, so the three methods must agree on that
 * order.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterOptionalTypeSignatureCreator: FfiConverterRustBuffer<SignatureCreator?> {
    override fun read(buf: ByteBuffer): SignatureCreator? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeSignatureCreator.read(buf)
    }

    /**
     * A null value takes exactly the one tag byte, and a present value takes one byte more than
     * its own encoding.
     */
    override fun allocationSize(value: SignatureCreator?) = 1UL + when(value) {
        null -> 0UL
        else -> FfiConverterTypeSignatureCreator.allocationSize(value)
    }

    override fun write(value: SignatureCreator?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeSignatureCreator.write(value, buf)
        }
    }
}
