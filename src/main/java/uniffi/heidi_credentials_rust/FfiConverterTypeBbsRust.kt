/*
 * Encodes a BbsRust record as three consecutive strings in the order document, proof, originalBbs.
 * read, write and allocationSize must all keep to that order.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeBbsRust: FfiConverterRustBuffer<BbsRust> {
    override fun read(buf: ByteBuffer): BbsRust {
        // Arguments are evaluated left to right, matching the order that write used.
        return BbsRust(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * No header or count is added, only the sizes of the three strings.
     */
    override fun allocationSize(value: BbsRust) = (
            FfiConverterString.allocationSize(value.`document`)
            + FfiConverterString.allocationSize(value.`proof`)
            + FfiConverterString.allocationSize(value.`originalBbs`)
    )

    override fun write(value: BbsRust, buf: ByteBuffer) {
            FfiConverterString.write(value.`document`, buf)
            FfiConverterString.write(value.`proof`, buf)
            FfiConverterString.write(value.`originalBbs`, buf)
    }
}
