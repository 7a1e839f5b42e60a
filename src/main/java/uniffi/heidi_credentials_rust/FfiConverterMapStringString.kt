/*
 * Converts a map of strings to strings to and from the byte layout shared with native code. read,
 * allocationSize and write must agree on that layout: a 4-byte count, then each pair as two
 * strings.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

/**
 * A 4-byte count, then each key followed by its value, in the map's iteration order.
 */
public object FfiConverterMapStringString: FfiConverterRustBuffer<Map<String, String>> {
    override fun read(buf: ByteBuffer): Map<String, String> {
        // The count decides exactly how many pairs are read, so a count that disagrees with the
        // bytes that follow misaligns every later read.
        val len = buf.getInt()
        return buildMap<String, String>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterString.read(buf)
                // A key that occurs twice keeps its last value, so the map can end up smaller than
                // len.
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, String>): ULong {
        // Matches the 4-byte count written by putInt; an empty map needs just these 4 bytes.
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
            FfiConverterString.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, String>, buf: ByteBuffer) {
        // allocationSize must count the same pairs with the same converters, or the buffer will be
        // sized wrongly for what is written here.
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterString.write(v, buf)
        }
    }
}
