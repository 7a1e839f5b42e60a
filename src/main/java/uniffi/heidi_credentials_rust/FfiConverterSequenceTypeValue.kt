/*
 * Serializes a list of Value as a 4-byte count followed by each element in order, delegating every
 * element to FfiConverterTypeValue.
 */
package uniffi.heidi_credentials_rust

import uniffi.heidi_util_rust.FfiConverterTypeValue
import uniffi.heidi_util_rust.Value
import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceTypeValue : FfiConverterRustBuffer<List<Value>> {
    override fun read(buf: ByteBuffer): List<Value> {
        // The count read here fixes how many elements follow, so the buffer must be positioned at
        // a count.
        val len = buf.getInt()
        return List(len) {
            FfiConverterTypeValue.read(buf)
        }
    }

    override fun allocationSize(value: List<Value>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeValue.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Value>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeValue.write(it, buf)
        }
    }
}
