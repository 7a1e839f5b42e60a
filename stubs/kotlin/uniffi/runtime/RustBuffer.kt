// Stand-in for the UniFFI Kotlin runtime (outside code, package uniffi.runtime): the C structs
// that cross the FFI and the helpers that copy them. Written here from its callers only.
package uniffi.runtime

import com.sun.jna.Native
import com.sun.jna.Pointer
import com.sun.jna.Structure

/** Byte order is java.nio's default, big-endian, as the wire format wants. */
typealias ByteBuffer = java.nio.ByteBuffer

/** A buffer whose bytes live on the C heap; whoever receives one frees it after reading it. */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBufferStruct(
    @JvmField var capacity: Long = 0,
    @JvmField var len: Long = 0,
    @JvmField var data: Pointer? = null,
) : Structure() {
    class ByValue : RustBufferStruct(), Structure.ByValue

    /**
     * Here malloc and free back these; UniFFI instead calls the native library's own rustbuffer
     * alloc and free functions.
     */
    internal companion object {
        fun alloc(size: Long): ByValue = ByValue().apply {
            // malloc(0) may hand back NULL; the native side wants a real pointer even for 0 bytes.
            data = Native.malloc(maxOf(size, 1L)).let(::Pointer)
            capacity = size
            len = size
        }

        fun free(buf: RustBufferStruct) {
            buf.data?.let { Native.free(Pointer.nativeValue(it)) }
        }
    }

    /** JNA hands out native byte order; the wire format is big-endian. */
    internal fun asByteBuffer(): ByteBuffer =
        data?.getByteBuffer(0, len)?.order(java.nio.ByteOrder.BIG_ENDIAN) ?: java.nio.ByteBuffer.allocate(0)
}

@Structure.FieldOrder("len", "data")
open class ForeignBytesStruct(
    @JvmField var len: Int = 0,
    @JvmField var data: Pointer? = null,
) : Structure() {
    class ByValue : ForeignBytesStruct(), Structure.ByValue
}

@Structure.FieldOrder("code", "errorBuf")
open class UniffiRustCallStatusStruct(
    @JvmField var code: Byte = 0,
    @JvmField var errorBuf: RustBufferStruct.ByValue = RustBufferStruct.ByValue(),
) : Structure() {
    class ByReference : UniffiRustCallStatusStruct(), Structure.ByReference
}

fun RustBufferStruct.setValue(other: RustBufferStruct.ByValue) {
    capacity = other.capacity
    len = other.len
    data = other.data
}

fun Long.toPointer(): Pointer = Pointer(this)

fun getPointerNativeValue(ptr: Pointer): Long = Pointer.nativeValue(ptr)
