/*
 * Encodes an optional String as a one-byte presence flag, followed by the string in
 * FfiConverterString's form when a value is present.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterString
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterOptionalString: FfiConverterRustBuffer<String?> {
    override fun read(buf: ByteBuffer): String? {
        // Any nonzero flag means a string follows; write emits only 0 or 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterString.read(buf)
    }

    /**
     * Example: null takes 1 byte, and any string takes 1 byte plus FfiConverterString's size for
     * it.
     */
    override fun allocationSize(value: String?) = 1UL + when(value) {
        null -> 0UL
        else -> FfiConverterString.allocationSize(value)
    }

    override fun write(value: String?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterString.write(value, buf)
        }
    }
}
