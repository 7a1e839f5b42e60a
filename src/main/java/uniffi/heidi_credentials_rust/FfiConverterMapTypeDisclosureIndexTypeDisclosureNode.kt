/*
 * Converts a map from DisclosureIndex to DisclosureNode to and from the native byte layout. A
 * 4-byte count is followed by pairs, each written by the key's and the value's own converters.
 * Read, size and write must use those same converters in the same order.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

/**
 * A 4-byte count, then each key followed by its value, in the map's iteration order.
 */
public object FfiConverterMapTypeDisclosureIndexTypeDisclosureNode: FfiConverterRustBuffer<Map<DisclosureIndex, DisclosureNode>> {
    override fun read(buf: ByteBuffer): Map<DisclosureIndex, DisclosureNode> {
        // Exactly len pairs follow; a wrong count misaligns all later reads from the buffer.
        val len = buf.getInt()
        return buildMap<DisclosureIndex, DisclosureNode>(len) {
            repeat(len) {
                val k = FfiConverterTypeDisclosureIndex.read(buf)
                val v = FfiConverterTypeDisclosureNode.read(buf)
                // Keys that compare equal collapse into one entry, and the last value read wins.
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<DisclosureIndex, DisclosureNode>): ULong {
        // The count prefix; for an empty map the total is just these 4 bytes.
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterTypeDisclosureIndex.allocationSize(k) +
            FfiConverterTypeDisclosureNode.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<DisclosureIndex, DisclosureNode>, buf: ByteBuffer) {
        // The count comes first so that read knows how many pairs to expect before decoding any of
        // them.
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterTypeDisclosureIndex.write(k, buf)
            FfiConverterTypeDisclosureNode.write(v, buf)
        }
    }
}
