/*
 * Converts ClaimBasedParams to and from the byte layout of a Rust buffer by handing each field to
 * the converter for its type. read, allocationSize and write walk the same sixteen fields in the
 * same order, with no tags or names between them, so position alone decides which bytes belong to
 * which field.
 */
package uniffi.heidi_credentials_rust

import java.nio.ByteBuffer

import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString
import uniffi.runtime.FfiConverterUInt

/**
 * Holds no state; everything it reads or writes lives in the buffer passed in.
 */
public object FfiConverterTypeClaimBasedParams: FfiConverterRustBuffer<ClaimBasedParams> {
    /**
     * Each nested read starts at the buffer's current position, so the calls must run in sequence
     * on one buffer; if the buffer ends early, a nested read fails and no ClaimBasedParams is
     * returned.
     */
    override fun read(buf: ByteBuffer): ClaimBasedParams {
        // Constructor arguments are positional, so this order must match both the ClaimBasedParams
        // parameter order and the order write emits.
        return ClaimBasedParams(
            FfiConverterTypeBbsRust.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterTypeBbsRust.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    /**
     * The sum of each field's own size must cover exactly what write puts into the buffer.
     * Adding a field means adding it here too.
     */
    override fun allocationSize(value: ClaimBasedParams) = (
            FfiConverterTypeBbsRust.allocationSize(value.vc1) +
            FfiConverterSequenceString.allocationSize(value.dis1) +
            FfiConverterByteArray.allocationSize(value.uncompressedPublicKey) +
            FfiConverterByteArray.allocationSize(value.message) +
            FfiConverterByteArray.allocationSize(value.signature) +
            FfiConverterByteArray.allocationSize(value.commKeySecpLabel) +
            FfiConverterByteArray.allocationSize(value.commKeyTomLabel) +
            FfiConverterByteArray.allocationSize(value.commKeyBlsLabel) +
            FfiConverterByteArray.allocationSize(value.bppSetupLabel) +
            FfiConverterTypeBbsRust.allocationSize(value.vc2) +
            FfiConverterSequenceString.allocationSize(value.dis2) +
            FfiConverterSequenceString.allocationSize(value.common) +
            FfiConverterString.allocationSize(value.issuerPk) +
            FfiConverterString.allocationSize(value.issuerId) +
            FfiConverterString.allocationSize(value.issuerKeyId) +
            FfiConverterUInt.allocationSize(value.stackSize)
    )

    /**
     * Appends each field at the buffer's current position; buf needs room for
     * allocationSize(value) more bytes, or a later field runs past its end.
     */
    override fun write(value: ClaimBasedParams, buf: ByteBuffer) {
            FfiConverterTypeBbsRust.write(value.vc1, buf)
            FfiConverterSequenceString.write(value.dis1, buf)
            // Seven byte arrays follow back to back, so swapping two of these lines without the
            // same change in read would still decode without error but put each array into the
            // other's field.
            FfiConverterByteArray.write(value.uncompressedPublicKey, buf)
            FfiConverterByteArray.write(value.message, buf)
            FfiConverterByteArray.write(value.signature, buf)
            FfiConverterByteArray.write(value.commKeySecpLabel, buf)
            FfiConverterByteArray.write(value.commKeyTomLabel, buf)
            FfiConverterByteArray.write(value.commKeyBlsLabel, buf)
            FfiConverterByteArray.write(value.bppSetupLabel, buf)
            FfiConverterTypeBbsRust.write(value.vc2, buf)
            FfiConverterSequenceString.write(value.dis2, buf)
            FfiConverterSequenceString.write(value.common, buf)
            // Likewise for these three strings: a reorder not mirrored in read swaps issuerPk,
            // issuerId and issuerKeyId silently instead of failing.
            FfiConverterString.write(value.issuerPk, buf)
            FfiConverterString.write(value.issuerId, buf)
            FfiConverterString.write(value.issuerKeyId, buf)
            // stackSize is the only UInt and comes last. read above must stay the final
            // read to match it.
            FfiConverterUInt.write(value.stackSize, buf)
    }
}
