package uniffi.heidi_credentials_rust

import java.nio.ByteBuffer

import uniffi.heidi_util_rust.FfiConverterTypeValue
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

/**
 * Four fields in fixed order: salt, key, value, enc. Read, size and write must agree on it.
 */
public object FfiConverterTypeDisclosure: FfiConverterRustBuffer<Disclosure> {
    override fun read_GLPrAM8(buf: ByteBuffer): Disclosure {
        return Disclosure(
            FfiConverterString.read_GLPrAM8(buf),
            FfiConverterOptionalString.read_GLPrAM8(buf),
            FfiConverterTypeValue.read_GLPrAM8(buf),
            FfiConverterString.read_GLPrAM8(buf),
        )
    }

    override fun allocationSize_I7RO_PI(value: Disclosure) = (
            FfiConverterString.allocationSize_I7RO_PI(value.salt) +
            FfiConverterOptionalString.allocationSize_I7RO_PI(value.key) +
            FfiConverterTypeValue.allocationSize_I7RO_PI(value.value) +
            FfiConverterString.allocationSize_I7RO_PI(value.enc)
    )

    override fun write_wUAv7VE(value: Disclosure, buf: ByteBuffer) {
            FfiConverterString.write_wUAv7VE(value.salt, buf)
            FfiConverterOptionalString.write_wUAv7VE(value.key, buf)
            // value is encoded by the converter from heidi_util_rust, so its layout is defined
            // there.
            FfiConverterTypeValue.write_wUAv7VE(value.value, buf)
            FfiConverterString.write_wUAv7VE(value.enc, buf)
    }
}
