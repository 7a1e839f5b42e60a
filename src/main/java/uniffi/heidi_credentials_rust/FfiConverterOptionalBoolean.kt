/*
 * Encodes an optional Boolean as a one-byte flag, followed by the Boolean in FfiConverterBoolean's
 * form when a value is present.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterBoolean
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterOptionalBoolean: FfiConverterRustBuffer<Boolean?> {
    override fun read(buf: ByteBuffer): Boolean? {
        // Any nonzero flag counts as present, while write only ever emits 0 or 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterBoolean.read(buf)
    }

    /**
     * Example: null takes 1 byte; a value takes 1 byte plus FfiConverterBoolean's size.
     */
    override fun allocationSize(value: Boolean?) = 1UL + when(value) {
        null -> 0UL
        else -> FfiConverterBoolean.allocationSize(value)
    }

    override fun write(value: Boolean?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterBoolean.write(value, buf)
        }
    }
}
