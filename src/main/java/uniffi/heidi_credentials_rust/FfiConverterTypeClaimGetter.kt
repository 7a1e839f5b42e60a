package uniffi.heidi_credentials_rust

import com.sun.jna.Pointer

import java.nio.ByteBuffer

import uniffi.runtime.FfiConverter
import uniffi.runtime.UniffiHandleMap
import uniffi.runtime.getPointerNativeValue
import uniffi.runtime.toPointer

@Suppress("UNUSED_PARAMETER")
/**
 * @suppress
 */
public object FfiConverterTypeClaimGetter: FfiConverter<ClaimGetter, Pointer> {
    /**
     * Kotlin-side ClaimGetter objects live here, so native code holds only a handle, never the
     * object itself.
     */
    internal val handleMap = UniffiHandleMap<ClaimGetter>()

    /**
     * Every call inserts a new entry, even for an object already lowered.
     */
    override fun lower(value: ClaimGetter): Pointer = handleMap.insert(value).toPointer()

    override fun lift(value: Pointer): ClaimGetter {
        // An incoming pointer is wrapped in ClaimGetterImpl rather than looked up in handleMap.
        return ClaimGetterImpl(value)
    }

    override fun read(buf: ByteBuffer): ClaimGetter {
        // Pointers are always written as 8 bytes.
        return lift(buf.getLong().toPointer())
    }

    /**
     * Fixed size that matches the single long written by write.
     */
    override fun allocationSize(value: ClaimGetter) = 8UL

    override fun write(value: ClaimGetter, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(getPointerNativeValue(lower(value)))
    }
}
