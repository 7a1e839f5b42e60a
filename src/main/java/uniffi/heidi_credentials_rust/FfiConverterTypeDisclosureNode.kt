package uniffi.heidi_credentials_rust

import java.nio.ByteBuffer

import uniffi.runtime.FfiConverterRustBuffer

/**
 * Recursive tree: Node maps DisclosureIndex keys to child DisclosureNode values, and Leaf holds a
 * list of Disclosure. Each node is an Int tag followed by its payload.
 */
public object FfiConverterTypeDisclosureNode : FfiConverterRustBuffer<DisclosureNode>{
    override fun read(buf: ByteBuffer): DisclosureNode {
        // Tag 1 is Node and 2 is Leaf. Any other value throws.
        return when(buf.getInt()) {
            // Reading a Node recurses through the map converter back into this object, so the
            // recursion depth follows the nesting in the data.
            1 -> DisclosureNode.Node(
                FfiConverterMapTypeDisclosureIndexTypeDisclosureNode.read(buf),
            )
            2 -> DisclosureNode.Leaf(
                FfiConverterSequenceTypeDisclosure.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * The size is computed recursively over the whole subtree, with 4 bytes for each node's tag.
     */
    override fun allocationSize(value: DisclosureNode) = when(value) {
        is DisclosureNode.Node -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterMapTypeDisclosureIndexTypeDisclosureNode.allocationSize(value.v1)
            )
        }
        is DisclosureNode.Leaf -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterSequenceTypeDisclosure.allocationSize(value.v1)
            )
        }
    }

    override fun write(value: DisclosureNode, buf: ByteBuffer) {
        when(value) {
            is DisclosureNode.Node -> {
                // Tag values must mirror read, or a written tree reads back as the wrong
                // variant.
                buf.putInt(1)
                FfiConverterMapTypeDisclosureIndexTypeDisclosureNode.write(value.v1, buf)
                Unit
            }
            is DisclosureNode.Leaf -> {
                buf.putInt(2)
                FfiConverterSequenceTypeDisclosure.write(value.v1, buf)
                Unit
            }
        }
    }
}
