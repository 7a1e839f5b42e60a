/*
 * Moves BbsBuilder objects across the native boundary as pointers: lift wraps a pointer in a new
 * BbsBuilder, lower returns the result of uniffiClonePointer, and buffers carry the pointer as an
 * 8-byte value.
 */
package uniffi.heidi_credentials_rust

import com.sun.jna.Pointer
import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter
import uniffi.runtime.getPointerNativeValue
import uniffi.runtime.toPointer

public object FfiConverterTypeBbsBuilder: FfiConverter<BbsBuilder, Pointer> {
    override fun lower(value: BbsBuilder): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): BbsBuilder {
        // Each call builds a new wrapper, even for a pointer that is already wrapped.
        return BbsBuilder(value)
    }

    override fun read(buf: ByteBuffer): BbsBuilder {
        // Pointers are read as 8-byte values.
        return lift(buf.getLong().toPointer())
    }

    override fun allocationSize(value: BbsBuilder) = 8UL

    override fun write(value: BbsBuilder, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(getPointerNativeValue(lower(value)))
    }
}
