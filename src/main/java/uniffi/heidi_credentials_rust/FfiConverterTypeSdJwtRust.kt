/*
 * Serializes an SdJwtRust record to and from a byte buffer by handing each of its six fields, in a
 * fixed order, to that field's own converter. read, write and allocationSize must all walk the
 * same sequence: claims, original JWT, original SD-JWT, optional key-binding JWT, disclosures map,
 * then disclosure tree.
 */
package uniffi.heidi_credentials_rust

import uniffi.heidi_util_rust.FfiConverterTypeValue
import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeSdJwtRust: FfiConverterRustBuffer<SdJwtRust> {
    override fun read(buf: ByteBuffer): SdJwtRust {
        // Arguments are passed by position, so this order must match both the constructor's
        // parameters and the write order; swapping the two string reads would still compile but
        // would silently exchange the JWT fields.
        return SdJwtRust(
            FfiConverterTypeValue.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterMapStringTypeDisclosure.read(buf),
            FfiConverterMapTypeDisclosureIndexTypeDisclosureNode.read(buf),
        )
    }

    override fun allocationSize(value: SdJwtRust) = (
            FfiConverterTypeValue.allocationSize(value.claims) +
            FfiConverterString.allocationSize(value.originalJwt) +
            FfiConverterString.allocationSize(value.originalSdjwt) +
            FfiConverterOptionalString.allocationSize(value.keybindingJwt) +
            FfiConverterMapStringTypeDisclosure.allocationSize(value.disclosuresMap) +
            FfiConverterMapTypeDisclosureIndexTypeDisclosureNode.allocationSize(value.disclosureTree)
    )

    override fun write(value: SdJwtRust, buf: ByteBuffer) {
        FfiConverterTypeValue.write(value.claims, buf)
        FfiConverterString.write(value.originalJwt, buf)
        FfiConverterString.write(value.originalSdjwt, buf)
        FfiConverterOptionalString.write(value.keybindingJwt, buf)
        FfiConverterMapStringTypeDisclosure.write(value.disclosuresMap, buf)
        FfiConverterMapTypeDisclosureIndexTypeDisclosureNode.write(value.disclosureTree, buf)
    }
}
