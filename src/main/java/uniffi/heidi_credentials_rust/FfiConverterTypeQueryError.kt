package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

/**
 * This uses the same layout as the other error converters: a 4-byte Int tag from 1 to 3. No
 * variant carries fields, so every value takes exactly 4 bytes.
 */
public object FfiConverterTypeQueryError : FfiConverterRustBuffer<QueryException> {
    override fun read(buf: ByteBuffer): QueryException {
        // Tags outside 1 to 3 throw a RuntimeException. The numbers here must stay in step with
        // write below.
        return when(buf.getInt()) {
            1 -> QueryException.InvalidType()
            2 -> QueryException.InvalidIndex()
            3 -> QueryException.NoElementsFound()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    @Suppress("UNUSED_EXPRESSION")
    override fun allocationSize(value: QueryException): ULong {
        return when(value) {
            is QueryException.InvalidType -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                )
            is QueryException.InvalidIndex -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                )
            is QueryException.NoElementsFound -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                )
        }
    }

    override fun write(value: QueryException, buf: ByteBuffer) {
        when(value) {
            is QueryException.InvalidType -> {
                buf.putInt(1)
                Unit
            }
            is QueryException.InvalidIndex -> {
                buf.putInt(2)
                Unit
            }
            is QueryException.NoElementsFound -> {
                buf.putInt(3)
                Unit
            }
        }
    }

}
