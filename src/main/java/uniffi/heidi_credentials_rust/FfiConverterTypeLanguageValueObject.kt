/*
 * Converts a LanguageValueObject to and from a buffer as a required value string followed by
 * optional language and direction strings, read and written in that same order.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

object FfiConverterTypeLanguageValueObject : FfiConverterRustBuffer<LanguageValueObject> {
    override fun read(buf: ByteBuffer): LanguageValueObject {
        return LanguageValueObject(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * The size is only the sum of the three field sizes, with no tag bytes, so it must change
     * whenever a field is added to read and write.
     */
    override fun allocationSize(value: LanguageValueObject) = (
            FfiConverterString.allocationSize(value.`value`) +
            FfiConverterOptionalString.allocationSize(value.`language`) +
            FfiConverterOptionalString.allocationSize(value.`direction`)
    )

    override fun write(value: LanguageValueObject, buf: ByteBuffer) {
        FfiConverterString.write(value.`value`, buf)
        FfiConverterOptionalString.write(value.`language`, buf)
        FfiConverterOptionalString.write(value.`direction`, buf)
    }
}
