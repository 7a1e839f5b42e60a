/*
 * Passes BbsClaimBasedPresentationRust objects across the native boundary as raw pointers. lower
 * and write hand out the pointer from uniffiClonePointer, while lift and read wrap an incoming
 * pointer in a new object.
 */
package uniffi.heidi_credentials_rust

import com.sun.jna.Pointer

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter
import uniffi.runtime.getPointerNativeValue
import uniffi.runtime.toPointer

public object FfiConverterTypeBbsClaimBasedPresentationRust: FfiConverter<BbsClaimBasedPresentationRust, Pointer> {
    override fun lower(value: BbsClaimBasedPresentationRust): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): BbsClaimBasedPresentationRust {
        return BbsClaimBasedPresentationRust(value)
    }

    override fun read(buf: ByteBuffer): BbsClaimBasedPresentationRust {
        // Pointers are serialized as 8-byte values.
        return lift(buf.getLong().toPointer())
    }

    /**
     * Fixed at 8 bytes for every value, matching the single Long that write puts and read takes.
     */
    override fun allocationSize(value: BbsClaimBasedPresentationRust) = 8UL

    override fun write(value: BbsClaimBasedPresentationRust, buf: ByteBuffer) {
        // Pointers are serialized as 8-byte values.
        buf.putLong(getPointerNativeValue(lower(value)))
    }
}
