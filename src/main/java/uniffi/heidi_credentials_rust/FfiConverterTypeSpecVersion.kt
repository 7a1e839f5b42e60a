/*
 * Encodes SpecVersion as a 4-byte integer equal to its ordinal plus one, so the first constant is
 * written as 1.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeSpecVersion: FfiConverterRustBuffer<SpecVersion> {
    override fun read(buf: ByteBuffer) = try {
        // A tag of 0 becomes index -1, which the array rejects, so zero is never a valid value.
        SpecVersion.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: SpecVersion) = 4UL

    override fun write(value: SpecVersion, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
