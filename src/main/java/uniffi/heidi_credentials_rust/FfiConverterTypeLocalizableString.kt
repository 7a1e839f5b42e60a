package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

/**
 * The value is a plain string, one LanguageValueObject, or a sequence of them, each behind a
 * 4-byte variant tag.
 */
object FfiConverterTypeLocalizableString : FfiConverterRustBuffer<LocalizableString> {
    override fun read(buf: ByteBuffer): LocalizableString {
        // A tag outside 1 to 3 means the buffer used a different layout. Decoding then stops with
        // an exception rather than guessing.
        return when(buf.getInt()) {
            1 -> LocalizableString.String(
                FfiConverterString.read(buf),
            )
            2 -> LocalizableString.OneLvo(
                FfiConverterTypeLanguageValueObject.read(buf),
            )
            3 -> LocalizableString.ManyLvo(
                FfiConverterSequenceTypeLanguageValueObject.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * The size is the tag plus the payload. For a plain string that is 4 bytes plus whatever the
     * string converter reports.
     */
    override fun allocationSize(value: LocalizableString): ULong {
        return when(value) {
            is LocalizableString.String -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterString.allocationSize(value.v1)
                )
            }
            is LocalizableString.OneLvo -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeLanguageValueObject.allocationSize(value.v1)
                )
            }
            is LocalizableString.ManyLvo -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterSequenceTypeLanguageValueObject.allocationSize(value.v1)
                )
            }
        }
    }

    /**
     * The tag goes before the payload because read takes the int first to choose which converter
     * reads the rest.
     */
    override fun write(value: LocalizableString, buf: ByteBuffer) {
        when(value) {
            is LocalizableString.String -> {
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is LocalizableString.OneLvo -> {
                buf.putInt(2)
                FfiConverterTypeLanguageValueObject.write(value.v1, buf)
                Unit
            }
            is LocalizableString.ManyLvo -> {
                buf.putInt(3)
                FfiConverterSequenceTypeLanguageValueObject.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it provides
            a value for every possible variant, issuing a compile-time error if they are not
            all provided */ }
    }
}
