/*
 * Converts SdJwtBuilder objects to and from native pointers. lift wraps a pointer in a new
 * SdJwtBuilder, and lower takes one from uniffiClonePointer. read and write move that pointer
 * through a buffer as an 8-byte long by going through lift and lower.
 */
package uniffi.heidi_credentials_rust

import com.sun.jna.Pointer

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter
import uniffi.runtime.getPointerNativeValue
import uniffi.runtime.toPointer

public object FfiConverterTypeSdJwtBuilder: FfiConverter<SdJwtBuilder, Pointer> {

    override fun lower(value: SdJwtBuilder): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): SdJwtBuilder {
        return SdJwtBuilder(value)
    }

    override fun read(buf: ByteBuffer): SdJwtBuilder {
        // Pointers are read as 8 bytes.
        return lift(buf.getLong().toPointer())
    }

    /**
     * The size is fixed to match the single 8-byte long that write puts, whatever the builder
     * holds.
     */
    override fun allocationSize(value: SdJwtBuilder) = 8UL

    override fun write(value: SdJwtBuilder, buf: ByteBuffer) {
        // Pointers are written as 8 bytes.
        buf.putLong(getPointerNativeValue(lower(value)))
    }
}
