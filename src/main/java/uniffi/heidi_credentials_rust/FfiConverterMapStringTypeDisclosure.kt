/*
 * Converts a map from strings to Disclosure values to and from the native byte layout. Each key is
 * a string, and each value is handled by FfiConverterTypeDisclosure, so read, size and write stay
 * in step with that converter.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

/**
 * A 4-byte count, then each key followed by its value, in the map's iteration order.
 */
public object FfiConverterMapStringTypeDisclosure: FfiConverterRustBuffer<Map<String, Disclosure>> {
    override fun read(buf: ByteBuffer): Map<String, Disclosure> {
        // The count alone fixes how many pairs are read; if it disagrees with the data, every
        // following value is read from the wrong offset.
        val len = buf.getInt()
        return buildMap<String, Disclosure>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterTypeDisclosure.read(buf)
                // A repeated key overwrites the earlier entry, leaving fewer entries than len.
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, Disclosure>): ULong {
        // Covers the count from putInt; an empty map totals 4 bytes.
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
            FfiConverterTypeDisclosure.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, Disclosure>, buf: ByteBuffer) {
        // Writes pairs in the map's iteration order, which is the order read rebuilds them in.
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterTypeDisclosure.write(v, buf)
        }
    }
}
