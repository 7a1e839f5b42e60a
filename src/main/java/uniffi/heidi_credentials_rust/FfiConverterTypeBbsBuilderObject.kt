/*
 * Lets BbsBuilderObject cross the native boundary as a pointer; read and write go through lift and
 * lower and store the pointer as a long in the buffer.
 */
package uniffi.heidi_credentials_rust

import com.sun.jna.Pointer
import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter
import uniffi.runtime.getPointerNativeValue
import uniffi.runtime.toPointer

public object FfiConverterTypeBbsBuilderObject: FfiConverter<BbsBuilderObject, Pointer> {
    override fun lower(value: BbsBuilderObject): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): BbsBuilderObject {
        return BbsBuilderObject(value)
    }

    override fun read(buf: ByteBuffer): BbsBuilderObject {
        // Pointers are read as 8-byte values.
        return lift(buf.getLong().toPointer())
    }

    /**
     * The size is constant because every instance is written as one 8-byte long, whatever object
     * it points to.
     */
    override fun allocationSize(value: BbsBuilderObject) = 8UL

    override fun write(value: BbsBuilderObject, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(getPointerNativeValue(lower(value)))
    }
}
