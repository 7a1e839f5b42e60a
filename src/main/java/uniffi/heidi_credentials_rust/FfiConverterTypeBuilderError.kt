package uniffi.heidi_credentials_rust

import kotlin.Unit

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

/**
 * Builder errors are sent as a 4-byte variant tag from 1 to 6. Only InvalidPath adds a string
 * after its tag. read, write and allocationSize must share this numbering.
 */
public object FfiConverterTypeBuilderError : FfiConverterRustBuffer<BuilderException> {
    override fun read(buf: ByteBuffer): BuilderException {
        
        // A tag outside 1 to 6 cannot be mapped to a variant, so this throws. The InvalidPath
        // string is read only after its tag.
        return when(buf.getInt()) {
            1 -> BuilderException.InvalidPath(
                FfiConverterString.read(buf)
                )
            2 -> BuilderException.InvalidHashAlg()
            3 -> BuilderException.Lock()
            4 -> BuilderException.Unknown()
            5 -> BuilderException.AlreadyBuilt()
            6 -> BuilderException.InvalidDisclosure()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * This must match what write emits: 4 bytes for the tag, plus the string's encoded size for
     * InvalidPath. For example, AlreadyBuilt always takes 4 bytes.
     */
    override fun allocationSize(value: BuilderException): ULong {
        return when(value) {
            is BuilderException.InvalidPath -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.`v1`)
            )
            is BuilderException.InvalidHashAlg -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is BuilderException.Lock -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is BuilderException.Unknown -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is BuilderException.AlreadyBuilt -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is BuilderException.InvalidDisclosure -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
        }
    }

    /**
     * These tags must stay in step with read. For example, writing 5 for AlreadyBuilt comes back
     * as AlreadyBuilt only because read maps 5 to it.
     */
    override fun write(value: BuilderException, buf: ByteBuffer) {
        when(value) {
            is BuilderException.InvalidPath -> {
                buf.putInt(1)
                FfiConverterString.write(value.`v1`, buf)
                Unit
            }
            is BuilderException.InvalidHashAlg -> {
                buf.putInt(2)
                Unit
            }
            is BuilderException.Lock -> {
                buf.putInt(3)
                Unit
            }
            is BuilderException.Unknown -> {
                buf.putInt(4)
                Unit
            }
            is BuilderException.AlreadyBuilt -> {
                buf.putInt(5)
                Unit
            }
            is BuilderException.InvalidDisclosure -> {
                buf.putInt(6)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
