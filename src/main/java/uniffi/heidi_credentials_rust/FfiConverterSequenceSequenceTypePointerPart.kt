/*
 * Encodes a list of PointerPart lists as a four-byte outer count followed by each inner list in
 * order, with each inner list carrying its own count through the single-level sequence converter.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceSequenceTypePointerPart: FfiConverterRustBuffer<List<List<PointerPart>>> {
    override fun read(buf: ByteBuffer): List<List<PointerPart>> {
        val len = buf.getInt()
        return List<List<PointerPart>>(len) {
            FfiConverterSequenceTypePointerPart.read(buf)
        }
    }

    override fun allocationSize(value: List<List<PointerPart>>): ULong {
        val sizeForLength = 4UL
        // For example, [[p], []] needs 4 + (4 + the size of p) + 4 bytes, because each inner list
        // has its own count.
        val sizeForItems = value.map { FfiConverterSequenceTypePointerPart.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<List<PointerPart>>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterSequenceTypePointerPart.write(it, buf)
        }
    }
}
