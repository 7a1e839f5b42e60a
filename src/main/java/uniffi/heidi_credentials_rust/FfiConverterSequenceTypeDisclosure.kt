/*
 * Encodes a list of Disclosure values as a four-byte element count followed by each Disclosure
 * written back to back through its own converter, in list order.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceTypeDisclosure: FfiConverterRustBuffer<List<Disclosure>> {
    override fun read(buf: ByteBuffer): List<Disclosure> {
        val len = buf.getInt()
        return List<Disclosure>(len) {
            FfiConverterTypeDisclosure.read(buf)
        }
    }

    override fun allocationSize(value: List<Disclosure>): ULong {
        // An empty list still needs these four bytes for its zero count.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeDisclosure.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Disclosure>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeDisclosure.write(it, buf)
        }
    }
}
