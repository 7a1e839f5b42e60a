// Stand-in for the UniFFI Kotlin runtime (outside code, package uniffi.runtime): the converter
// interfaces and the primitive converters the generated bindings call.
package uniffi.runtime

interface FfiConverter<KotlinType, FfiType> {
    fun lift(value: FfiType): KotlinType
    fun lower(value: KotlinType): FfiType
    fun read(buf: ByteBuffer): KotlinType
    fun allocationSize(value: KotlinType): ULong
    fun write(value: KotlinType, buf: ByteBuffer)
}

/** A type that crosses as one buffer holding exactly one encoded value. */
interface FfiConverterRustBuffer<KotlinType> : FfiConverter<KotlinType, RustBufferStruct.ByValue> {
    override fun lift(value: RustBufferStruct.ByValue): KotlinType {
        try {
            val buf = value.asByteBuffer()
            val item = read(buf)
            if (buf.hasRemaining()) {
                throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
            }
            return item
        } finally {
            RustBufferStruct.free(value)
        }
    }

    /**
     * UniFFI's own runtime sets len to the position reached after write and frees the buffer if
     * write throws; this stub leaves len at allocationSize and never frees on a failing write, so
     * allocationSize has to equal the bytes written.
     */
    override fun lower(value: KotlinType): RustBufferStruct.ByValue {
        val rbuf = RustBufferStruct.alloc(allocationSize(value).toLong())
        write(value, rbuf.asByteBuffer())
        return rbuf
    }
}

/** Top level: the raw UTF-8 bytes. Inside a buffer: an i32 byte length, then the bytes. */
object FfiConverterString : FfiConverter<String, RustBufferStruct.ByValue> {
    override fun lift(value: RustBufferStruct.ByValue): String {
        try {
            val bytes = ByteArray(value.len.toInt())
            value.asByteBuffer().get(bytes)
            return bytes.toString(Charsets.UTF_8)
        } finally {
            RustBufferStruct.free(value)
        }
    }

    override fun lower(value: String): RustBufferStruct.ByValue {
        // String.toByteArray turns an unpaired surrogate into '?', whereas the UniFFI runtime
        // encodes with a reporting UTF-8 encoder and throws on such malformed input.
        val bytes = value.toByteArray(Charsets.UTF_8)
        return RustBufferStruct.alloc(bytes.size.toLong()).also { it.asByteBuffer().put(bytes) }
    }

    override fun read(buf: ByteBuffer): String = FfiConverterByteArray.read(buf).toString(Charsets.UTF_8)

    override fun allocationSize(value: String): ULong = 4UL + value.toByteArray(Charsets.UTF_8).size.toULong()

    override fun write(value: String, buf: ByteBuffer) = FfiConverterByteArray.write(value.toByteArray(Charsets.UTF_8), buf)
}

/** An i32 length, then the bytes, at the top level as well as inside a buffer. */
object FfiConverterByteArray : FfiConverterRustBuffer<ByteArray> {
    override fun read(buf: ByteBuffer): ByteArray = ByteArray(buf.getInt()).also { buf.get(it) }

    override fun allocationSize(value: ByteArray): ULong = 4UL + value.size.toULong()

    override fun write(value: ByteArray, buf: ByteBuffer) {
        buf.putInt(value.size)
        buf.put(value)
    }
}

object FfiConverterBoolean : FfiConverter<Boolean, Byte> {
    override fun lift(value: Byte): Boolean = value.toInt() != 0
    override fun lower(value: Boolean): Byte = if (value) 1 else 0
    override fun read(buf: ByteBuffer): Boolean = lift(buf.get())
    override fun allocationSize(value: Boolean): ULong = 1UL
    override fun write(value: Boolean, buf: ByteBuffer) {
        buf.put(lower(value))
    }
}

object FfiConverterInt : FfiConverter<Int, Int> {
    override fun lift(value: Int): Int = value
    override fun lower(value: Int): Int = value
    override fun read(buf: ByteBuffer): Int = buf.getInt()
    override fun allocationSize(value: Int): ULong = 4UL
    override fun write(value: Int, buf: ByteBuffer) {
        buf.putInt(value)
    }
}

object FfiConverterUInt : FfiConverter<UInt, Int> {
    override fun lift(value: Int): UInt = value.toUInt()
    override fun lower(value: UInt): Int = value.toInt()
    override fun read(buf: ByteBuffer): UInt = lift(buf.getInt())
    override fun allocationSize(value: UInt): ULong = 4UL
    override fun write(value: UInt, buf: ByteBuffer) {
        buf.putInt(lower(value))
    }
}

object FfiConverterULong : FfiConverter<ULong, Long> {
    override fun lift(value: Long): ULong = value.toULong()
    override fun lower(value: ULong): Long = value.toLong()
    override fun read(buf: ByteBuffer): ULong = lift(buf.getLong())
    override fun allocationSize(value: ULong): ULong = 8UL
    override fun write(value: ULong, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
