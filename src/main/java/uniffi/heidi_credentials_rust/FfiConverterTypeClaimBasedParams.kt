package uniffi.heidi_credentials_rust

import java.nio.ByteBuffer

import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString
import uniffi.runtime.FfiConverterUInt

/**
 * Fields are encoded back to back in a fixed order, with no names or tags. Read, size and write
 * must list them in the same sequence, or every later field is misread.
 */
public object FfiConverterTypeClaimBasedParams: FfiConverterRustBuffer<ClaimBasedParams> {
    override fun read_GLPrAM8(buf: ByteBuffer): ClaimBasedParams {
        // Constructor arguments are positional, so this order must match both the ClaimBasedParams
        // parameter order and the order write_wUAv7VE emits.
        return ClaimBasedParams(
            FfiConverterTypeBbsRust.read_GLPrAM8(buf),
            FfiConverterSequenceString.read_GLPrAM8(buf),
            FfiConverterByteArray.read_GLPrAM8(buf),
            FfiConverterByteArray.read_GLPrAM8(buf),
            FfiConverterByteArray.read_GLPrAM8(buf),
            FfiConverterByteArray.read_GLPrAM8(buf),
            FfiConverterByteArray.read_GLPrAM8(buf),
            FfiConverterByteArray.read_GLPrAM8(buf),
            FfiConverterByteArray.read_GLPrAM8(buf),
            FfiConverterTypeBbsRust.read_GLPrAM8(buf),
            FfiConverterSequenceString.read_GLPrAM8(buf),
            FfiConverterSequenceString.read_GLPrAM8(buf),
            FfiConverterString.read_GLPrAM8(buf),
            FfiConverterString.read_GLPrAM8(buf),
            FfiConverterString.read_GLPrAM8(buf),
            FfiConverterUInt.read_crryPK8(buf),
        )
    }

    /**
     * The sum of each field's own size must cover exactly what write_wUAv7VE puts into the buffer.
     * Adding a field means adding it here too.
     */
    override fun allocationSize_I7RO_PI(value: ClaimBasedParams) = (
            FfiConverterTypeBbsRust.allocationSize_I7RO_PI(value.vc1) +
            FfiConverterSequenceString.allocationSize_I7RO_PI(value.dis1) +
            FfiConverterByteArray.allocationSize_I7RO_PI(value.uncompressedPublicKey) +
            FfiConverterByteArray.allocationSize_I7RO_PI(value.message) +
            FfiConverterByteArray.allocationSize_I7RO_PI(value.signature) +
            FfiConverterByteArray.allocationSize_I7RO_PI(value.commKeySecpLabel) +
            FfiConverterByteArray.allocationSize_I7RO_PI(value.commKeyTomLabel) +
            FfiConverterByteArray.allocationSize_I7RO_PI(value.commKeyBlsLabel) +
            FfiConverterByteArray.allocationSize_I7RO_PI(value.bppSetupLabel) +
            FfiConverterTypeBbsRust.allocationSize_I7RO_PI(value.vc2) +
            FfiConverterSequenceString.allocationSize_I7RO_PI(value.dis2) +
            FfiConverterSequenceString.allocationSize_I7RO_PI(value.common) +
            FfiConverterString.allocationSize_I7RO_PI(value.issuerPk) +
            FfiConverterString.allocationSize_I7RO_PI(value.issuerId) +
            FfiConverterString.allocationSize_I7RO_PI(value.issuerKeyId) +
            FfiConverterUInt.allocationSize_j8A87jM(value.stackSize)
    )

    /**
     * vc1 and vc2 use the same converter but sit in different slots. Swapping two same-typed lines
     * still compiles but silently exchanges their values.
     */
    override fun write_wUAv7VE(value: ClaimBasedParams, buf: ByteBuffer) {
            FfiConverterTypeBbsRust.write_wUAv7VE(value.vc1, buf)
            FfiConverterSequenceString.write_wUAv7VE(value.dis1, buf)
            FfiConverterByteArray.write_wUAv7VE(value.uncompressedPublicKey, buf)
            FfiConverterByteArray.write_wUAv7VE(value.message, buf)
            FfiConverterByteArray.write_wUAv7VE(value.signature, buf)
            FfiConverterByteArray.write_wUAv7VE(value.commKeySecpLabel, buf)
            FfiConverterByteArray.write_wUAv7VE(value.commKeyTomLabel, buf)
            FfiConverterByteArray.write_wUAv7VE(value.commKeyBlsLabel, buf)
            FfiConverterByteArray.write_wUAv7VE(value.bppSetupLabel, buf)
            FfiConverterTypeBbsRust.write_wUAv7VE(value.vc2, buf)
            FfiConverterSequenceString.write_wUAv7VE(value.dis2, buf)
            FfiConverterSequenceString.write_wUAv7VE(value.common, buf)
            FfiConverterString.write_wUAv7VE(value.issuerPk, buf)
            FfiConverterString.write_wUAv7VE(value.issuerId, buf)
            FfiConverterString.write_wUAv7VE(value.issuerKeyId, buf)
            // stackSize is the only UInt and comes last. read_crryPK8 above must stay the final
            // read to match it.
            FfiConverterUInt.write_57XlZmw(value.stackSize, buf)
    }
}
