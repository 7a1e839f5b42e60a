/*
 * Converts a list of LanguageValueObject to and from a byte buffer, laid out as a 4-byte element
 * count followed by every element in list order, each encoded by
 * FfiConverterTypeLanguageValueObject.
 */
package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceTypeLanguageValueObject : FfiConverterRustBuffer<List<LanguageValueObject>> {
    override fun read(buf: ByteBuffer): List<LanguageValueObject> {
        val len = buf.getInt()
        return List(len) {
            FfiConverterTypeLanguageValueObject.read(buf)
        }
    }

    override fun allocationSize(value: List<LanguageValueObject>): ULong {
        val sizeForLength = 4UL
        // Two elements taking 10 and 6 bytes give 4 + 16 = 20.
        val sizeForItems = value.map { FfiConverterTypeLanguageValueObject.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<LanguageValueObject>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeLanguageValueObject.write(it, buf)
        }
    }
}
