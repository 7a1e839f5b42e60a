/*
 * Converts a W3cSdJwt record to and from a buffer by passing its seven fields, one after another,
 * to their own converters. The fields are the doctype string, the JSON value, the original JWT and
 * SD-JWT strings, the disclosure map, the disclosure tree and a UInt disclosure count.
 */
package uniffi.heidi_credentials_rust

import uniffi.heidi_util_rust.FfiConverterTypeValue
import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString
import uniffi.runtime.FfiConverterUInt

public object FfiConverterTypeW3CSdJwt: FfiConverterRustBuffer<W3cSdJwt> {
    override fun read(buf: ByteBuffer): W3cSdJwt {
        // Reads depend only on position, so the constructor's argument order, this read order and
        // the write order below must stay identical. The three strings are the easiest to swap
        // unnoticed.
        return W3cSdJwt(
            FfiConverterString.read(buf),
            FfiConverterTypeValue.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterMapStringTypeDisclosure.read(buf),
            FfiConverterMapTypeDisclosureIndexTypeDisclosureNode.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: W3cSdJwt) = (
            FfiConverterString.allocationSize(value.doctype) +
            FfiConverterTypeValue.allocationSize(value.json) +
            FfiConverterString.allocationSize(value.originalJwt) +
            FfiConverterString.allocationSize(value.originalSdjwt) +
            FfiConverterMapStringTypeDisclosure.allocationSize(value.disclosureMap) +
            FfiConverterMapTypeDisclosureIndexTypeDisclosureNode.allocationSize(value.disclosureTree) +
            FfiConverterUInt.allocationSize(value.numDisclosures)
    )

    override fun write(value: W3cSdJwt, buf: ByteBuffer) {
        FfiConverterString.write(value.doctype, buf)
        FfiConverterTypeValue.write(value.json, buf)
        FfiConverterString.write(value.originalJwt, buf)
        FfiConverterString.write(value.originalSdjwt, buf)
        FfiConverterMapStringTypeDisclosure.write(value.disclosureMap, buf)
        FfiConverterMapTypeDisclosureIndexTypeDisclosureNode.write(value.disclosureTree, buf)
        // numDisclosures is written last and is not derived from the map here, so callers must
        // keep it consistent with the disclosures.
        FfiConverterUInt.write(value.numDisclosures, buf)
    }
}
