/*
 * Encodes an optional LocalizableString as a one-byte presence tag, 0 for null and 1 otherwise,
 * followed by the LocalizableString bytes only when it is present; read, write and allocationSize
 * must all keep this same layout.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterOptionalTypeLocalizableString: FfiConverterRustBuffer<LocalizableString?> {
    override fun read(buf: ByteBuffer): LocalizableString? {
        // Any nonzero tag is read as present, not only 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeLocalizableString.read(buf)
    }

    override fun allocationSize(value: LocalizableString?) = 1UL + when(value) {
        null -> 0UL
        else -> FfiConverterTypeLocalizableString.allocationSize(value)
    }

    override fun write(value: LocalizableString?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeLocalizableString.write(value, buf)
        }
    }
}
