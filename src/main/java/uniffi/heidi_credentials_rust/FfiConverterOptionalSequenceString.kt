/*
 * Encodes an optional list of strings as a one-byte flag, followed by the list in
 * FfiConverterSequenceString's form when a value is present.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterOptionalSequenceString: FfiConverterRustBuffer<List<String>?> {
    override fun read(buf: ByteBuffer): List<String>? {
        // Any nonzero flag means a list follows; write emits only 0 or 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceString.read(buf)
    }

    /**
     * Example: null takes 1 byte, and an empty list takes 1 byte plus the sequence converter's
     * size.
     */
    override fun allocationSize(value: List<String>?) = 1UL + when(value) {
        null -> 0UL
        else -> FfiConverterSequenceString.allocationSize(value)
    }

    override fun write(value: List<String>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceString.write(value, buf)
        }
    }
}
