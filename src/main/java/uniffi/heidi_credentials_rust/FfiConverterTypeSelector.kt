package uniffi.heidi_credentials_rust

import com.sun.jna.Pointer

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter
import uniffi.runtime.UniffiHandleMap
import uniffi.runtime.getPointerNativeValue
import uniffi.runtime.toPointer

public object FfiConverterTypeSelector: FfiConverter<Selector, Pointer> {
    internal val handleMap = UniffiHandleMap<Selector>()

    /**
     * Rust receives a handleMap handle passed as a pointer, not the object's own address.
     */
    override fun lower(value: Selector): Pointer {
        return handleMap.insert(value).toPointer()
    }

    /**
     * Lifting only wraps the incoming pointer in SelectorImpl. It never looks the value up in
     * handleMap.
     */
    override fun lift(value: Pointer): Selector {
        return SelectorImpl(value)
    }

    override fun read(buf: ByteBuffer): Selector {
        // The Rust code always writes pointers as 8 bytes, and will
        // fail to compile if they don't fit.
        return lift(buf.getLong().toPointer())
    }

    /**
     * This matches the fixed 8-byte long that write puts.
     */
    override fun allocationSize(value: Selector) = 8UL

    override fun write(value: Selector, buf: ByteBuffer) {
        // The Rust code always expects pointers written as 8 bytes,
        // and will fail to compile if they don't fit.
        buf.putLong(getPointerNativeValue(lower(value)))
    }
}
