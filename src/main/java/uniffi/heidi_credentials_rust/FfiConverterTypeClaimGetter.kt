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

    override fun read_GLPrAM8(buf: ByteBuffer): ClaimGetter {
        // Pointers are always written as 8 bytes.
        return lift(uniffi.runtime.ByteBuffer.getLong_impl(buf).toPointer())
    }

    /**
     * Fixed size that matches the single long written by write_wUAv7VE.
     */
    override fun allocationSize_I7RO_PI(value: ClaimGetter) = 8L

    override fun write_wUAv7VE(value: ClaimGetter, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        uniffi.runtime.ByteBuffer.putLong_impl(buf, getPointerNativeValue(lower(value)))
    }
}
