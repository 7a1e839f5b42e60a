/*
 * Serializes a Header to and from a shared buffer by handing each of its ten fields, in a fixed
 * order, to a per-type converter. The read, allocationSize and write methods must visit the fields
 * in the same order: typ, alg, cty, jku, jwk, kid, x5u, x5c, x5t, x5tS256. The buffer holds no
 * field names, so values are matched only by position. The allocationSize method sums the field
 * sizes so a caller can size the buffer before write fills it.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

object FfiConverterTypeHeader : FfiConverterRustBuffer<Header> {
    override fun read(buf: ByteBuffer): Header {
        // The arguments are positional, and each read consumes bytes from buf, so this order must
        // match both the Header constructor and the order write uses.
        return Header(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalTypeValue.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalSequenceString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: Header) = (
            FfiConverterString.allocationSize(value.`typ`) +
            FfiConverterString.allocationSize(value.`alg`) +
            FfiConverterOptionalString.allocationSize(value.`cty`) +
            FfiConverterOptionalString.allocationSize(value.`jku`) +
            FfiConverterOptionalTypeValue.allocationSize(value.`jwk`) +
            FfiConverterOptionalString.allocationSize(value.`kid`) +
            FfiConverterOptionalString.allocationSize(value.`x5u`) +
            FfiConverterOptionalSequenceString.allocationSize(value.`x5c`) +
            FfiConverterOptionalString.allocationSize(value.`x5t`) +
            FfiConverterOptionalString.allocationSize(value.`x5tS256`)
    )

    override fun write(value: Header, buf: ByteBuffer) {
        FfiConverterString.write(value.`typ`, buf)
        FfiConverterString.write(value.`alg`, buf)
        FfiConverterOptionalString.write(value.`cty`, buf)
        FfiConverterOptionalString.write(value.`jku`, buf)
        // The jwk field goes through the optional Value converter rather than a string converter,
        // so changing its type means updating read, allocationSize and write together.
        FfiConverterOptionalTypeValue.write(value.`jwk`, buf)
        FfiConverterOptionalString.write(value.`kid`, buf)
        FfiConverterOptionalString.write(value.`x5u`, buf)
        FfiConverterOptionalSequenceString.write(value.`x5c`, buf)
        FfiConverterOptionalString.write(value.`x5t`, buf)
        FfiConverterOptionalString.write(value.`x5tS256`, buf)
    }
}
