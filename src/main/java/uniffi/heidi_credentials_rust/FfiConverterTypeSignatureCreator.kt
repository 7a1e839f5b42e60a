package uniffi.heidi_credentials_rust

import com.sun.jna.Pointer

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter
import uniffi.runtime.UniffiHandleMap
import uniffi.runtime.getPointerNativeValue
import uniffi.runtime.toPointer

/**
 * SignatureCreator crosses the boundary as a pointer-sized handle. Lowered values go through
 * handleMap, and lifted ones become SignatureCreatorImpl wrappers.
 */
public object FfiConverterTypeSignatureCreator: FfiConverter<SignatureCreator, Pointer> {
    internal val handleMap = UniffiHandleMap<SignatureCreator>()

    override fun lower(value: SignatureCreator): Pointer {
        return handleMap.insert(value).toPointer()
    }

    override fun lift(value: Pointer): SignatureCreator {
        return SignatureCreatorImpl(value)
    }

    override fun read(buf: ByteBuffer): SignatureCreator {
        // The Rust code always writes pointers as 8 bytes, and will
        // fail to compile if they don't fit.
        return lift(buf.getLong().toPointer())
    }

    /**
     * Always 8, the size of the long used by read and write.
     */
    override fun allocationSize(value: SignatureCreator) = 8UL

    override fun write(value: SignatureCreator, buf: ByteBuffer) {
        // The Rust code always expects pointers written as 8 bytes,
        // and will fail to compile if they don't fit.
        buf.putLong(getPointerNativeValue(lower(value)))
    }
}
