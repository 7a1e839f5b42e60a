/*
 * Converts a Disclosure to and from a Rust buffer as four fields in one fixed order: salt, then
 * key through the optional-string converter, then value through the heidi_util_rust Value
 * converter, then enc.
 */
package uniffi.heidi_credentials_rust

import java.nio.ByteBuffer

import uniffi.heidi_util_rust.FfiConverterTypeValue
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeDisclosure: FfiConverterRustBuffer<Disclosure> {
    override fun read(buf: ByteBuffer): Disclosure {
        // The arguments are positional, so this order must match write; salt and enc are both
        // strings, and reading them in swapped order would exchange their contents silently rather
        // than throw.
        return Disclosure(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterTypeValue.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: Disclosure) = (
            FfiConverterString.allocationSize(value.salt) +
            FfiConverterOptionalString.allocationSize(value.key) +
            FfiConverterTypeValue.allocationSize(value.value) +
            FfiConverterString.allocationSize(value.enc)
    )

    override fun write(value: Disclosure, buf: ByteBuffer) {
            FfiConverterString.write(value.salt, buf)
            FfiConverterOptionalString.write(value.key, buf)
            FfiConverterTypeValue.write(value.value, buf)
            FfiConverterString.write(value.enc, buf)
    }
}
