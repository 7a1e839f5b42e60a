/*
 * Converts MdocRust values to and from a byte buffer by handing each field to its own converter.
 * read, allocationSize and write all visit the same four fields in one fixed order: issuerAuth,
 * namespaceMap, originalDecoded, then originalMdoc. This shared order is what lets bytes produced
 * by write decode back into the right fields in read.
 */
package uniffi.heidi_credentials_rust

import java.nio.ByteBuffer

import uniffi.heidi_util_rust.FfiConverterTypeValue
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeMdocRust: FfiConverterRustBuffer<MdocRust> {
    override fun read(buf: ByteBuffer): MdocRust {
        // Each read advances the buffer position, so the order of these argument expressions
        // (evaluated left to right) sets which bytes land in which field, not the parameter names.
        return MdocRust(
            issuerAuth = FfiConverterTypeValue.read(buf),
            namespaceMap = FfiConverterTypeValue.read(buf),
            originalDecoded = FfiConverterTypeValue.read(buf),
            originalMdoc = FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: MdocRust) = (
            FfiConverterTypeValue.allocationSize(value.issuerAuth) +
            FfiConverterTypeValue.allocationSize(value.namespaceMap) +
            FfiConverterTypeValue.allocationSize(value.originalDecoded) +
            FfiConverterString.allocationSize(value.originalMdoc)
    )

    /**
     * Changing this order without mirroring it in read would shift every later field onto the
     * wrong bytes.
     */
    override fun write(value: MdocRust, buf: ByteBuffer) {
        FfiConverterTypeValue.write(value.issuerAuth, buf)
        FfiConverterTypeValue.write(value.namespaceMap, buf)
        FfiConverterTypeValue.write(value.originalDecoded, buf)
        FfiConverterString.write(value.originalMdoc, buf)
    }
}
