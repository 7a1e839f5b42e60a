/*
 * Encodes an optional Value, using the converter from the heidi_util_rust package, as a tag byte
 * of 0 for null or 1 followed by that Value's bytes, with read, write and size following one
 * layout.
 */
package uniffi.heidi_credentials_rust

import uniffi.heidi_util_rust.FfiConverterTypeValue
import uniffi.heidi_util_rust.Value
import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterOptionalTypeValue: FfiConverterRustBuffer<Value?> {
    override fun read(buf: ByteBuffer): Value? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeValue.read(buf)
    }

    override fun allocationSize(value: Value?) = 1UL + when(value) {
        null -> 0UL
        else -> FfiConverterTypeValue.allocationSize(value)
    }

    override fun write(value: Value?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag has to come before the payload because read checks it before handing off to
            // the Value converter.
            buf.put(1)
            FfiConverterTypeValue.write(value, buf)
        }
    }
}
