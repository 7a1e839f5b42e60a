/*
 * Encodes a list of PointerPart as a 4-byte count followed by each part in order, using
 * FfiConverterTypePointerPart for every element.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceTypePointerPart : FfiConverterRustBuffer<List<PointerPart>> {
    override fun read(buf: ByteBuffer): List<PointerPart> {
        val len = buf.getInt()
        // Each element consumes its own bytes from the shared buffer position, so the order must
        // match write.
        return List(len) {
            FfiConverterTypePointerPart.read(buf)
        }
    }

    override fun allocationSize(value: List<PointerPart>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypePointerPart.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<PointerPart>, buf: ByteBuffer) {
        // An empty list writes only a zero count, four bytes.
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypePointerPart.write(it, buf)
        }
    }
}
