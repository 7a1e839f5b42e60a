/*
 * Converts BbsPresentationRust objects to and from native pointers. lift and read build a wrapper
 * around a received pointer, while lower and write supply the result of uniffiClonePointer.
 */
package uniffi.heidi_credentials_rust

import com.sun.jna.Pointer

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter
import uniffi.runtime.getPointerNativeValue
import uniffi.runtime.toPointer

public object FfiConverterTypeBbsPresentationRust: FfiConverter<BbsPresentationRust, Pointer> {
    override fun lower(value: BbsPresentationRust): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): BbsPresentationRust {
        return BbsPresentationRust(value)
    }

    override fun read(buf: ByteBuffer): BbsPresentationRust {
        // Pointers are serialized as 8-byte values.
        return lift(buf.getLong().toPointer())
    }

    override fun allocationSize(value: BbsPresentationRust) = 8UL

    /**
     * Goes through lower, so a written value carries the same cloned pointer as a lowered one,
     * stored as 8 bytes.
     */
    override fun write(value: BbsPresentationRust, buf: ByteBuffer) {
        // Pointers are serialized as 8-byte values.
        buf.putLong(getPointerNativeValue(lower(value)))
    }
}
