package uniffi.heidi_credentials_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

/**
 * Converts ProofVerificationException to and from a RustBuffer. Each value is a 4-byte Int variant
 * tag followed by that variant's fields. Tags run from 1 to 16 in declaration order, and read,
 * write and allocationSize must agree on every one. Renumbering one side alone makes the receiver
 * decode a different variant.
 */
public object FfiConverterTypeProofVerificationError : FfiConverterRustBuffer<ProofVerificationException> {
    override fun read(buf: ByteBuffer): ProofVerificationException {
        // The tag is read first, which leaves the buffer at the string field for variants 10 to
        // 16. A tag of 0, or one above 16, throws a RuntimeException instead of producing an
        // exception value.
        return when(buf.getInt()) {
            1 -> ProofVerificationException.NoProof()
            2 -> ProofVerificationException.DocumentNotAnObject()
            3 -> ProofVerificationException.ProofNotAnObject()
            4 -> ProofVerificationException.UnsupportedCryptosuite()
            5 -> ProofVerificationException.InvalidCryptosuite()
            6 -> ProofVerificationException.NoProofValue()
            7 -> ProofVerificationException.ProofValueNotAString()
            8 -> ProofVerificationException.NotDataIntegrityProof()
            9 -> ProofVerificationException.NoVerificationMethod()
            // Variants 10 through 16 each carry one String, v1, read right after the tag. Variants
            // 1 through 9 carry nothing, so reading them stops after 4 bytes.
            10 -> ProofVerificationException.InvalidVerificationMethod(FfiConverterString.read(buf), )
            11 -> ProofVerificationException.InvalidProof(FfiConverterString.read(buf), )
            12 -> ProofVerificationException.InvalidPublicKey(FfiConverterString.read(buf), )
            13 -> ProofVerificationException.JsonException(FfiConverterString.read(buf), )
            14 -> ProofVerificationException.MultibaseDecodeException(FfiConverterString.read(buf), )
            15 -> ProofVerificationException.JoinException(FfiConverterString.read(buf), )
            16 -> ProofVerificationException.NetworkException(FfiConverterString.read(buf), )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    @Suppress("UNUSED_EXPRESSION")
    override fun allocationSize(value: ProofVerificationException): ULong {
        // This must return exactly the number of bytes write puts, or the buffer is sized wrongly.
        // A fieldless variant takes 4 bytes for the tag alone. A string variant takes 4 plus
        // FfiConverterString's size for v1. This when has no else, so the compiler demands a
        // branch for every subtype. The integer when in read gets no such check, so a new tag
        // there must be added by hand.
        return when(value) {
            is ProofVerificationException.NoProof -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                )
            is ProofVerificationException.DocumentNotAnObject -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                )
            is ProofVerificationException.ProofNotAnObject -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                )
            is ProofVerificationException.UnsupportedCryptosuite -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                )
            is ProofVerificationException.InvalidCryptosuite -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                )
            is ProofVerificationException.NoProofValue -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                )
            is ProofVerificationException.ProofValueNotAString -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                )
            is ProofVerificationException.NotDataIntegrityProof -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                )
            is ProofVerificationException.NoVerificationMethod -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                )
            is ProofVerificationException.InvalidVerificationMethod -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
                )
            is ProofVerificationException.InvalidProof -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
                )
            is ProofVerificationException.InvalidPublicKey -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
                )
            is ProofVerificationException.JsonException -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
                )
            is ProofVerificationException.MultibaseDecodeException -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
                )
            is ProofVerificationException.JoinException -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
                )
            is ProofVerificationException.NetworkException -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
                )
        }
    }

    override fun write(value: ProofVerificationException, buf: ByteBuffer) {
        // Each branch writes the same tag number that read maps back to this variant, then v1
        // where one exists.
        when(value) {
            is ProofVerificationException.NoProof -> {
                buf.putInt(1)
                Unit
            }
            is ProofVerificationException.DocumentNotAnObject -> {
                buf.putInt(2)
                Unit
            }
            is ProofVerificationException.ProofNotAnObject -> {
                buf.putInt(3)
                Unit
            }
            is ProofVerificationException.UnsupportedCryptosuite -> {
                buf.putInt(4)
                Unit
            }
            is ProofVerificationException.InvalidCryptosuite -> {
                buf.putInt(5)
                Unit
            }
            is ProofVerificationException.NoProofValue -> {
                buf.putInt(6)
                Unit
            }
            is ProofVerificationException.ProofValueNotAString -> {
                buf.putInt(7)
                Unit
            }
            is ProofVerificationException.NotDataIntegrityProof -> {
                buf.putInt(8)
                Unit
            }
            is ProofVerificationException.NoVerificationMethod -> {
                buf.putInt(9)
                Unit
            }
            is ProofVerificationException.InvalidVerificationMethod -> {
                buf.putInt(10)
                // The string follows the tag directly with nothing between them, and read depends
                // on this order.
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is ProofVerificationException.InvalidProof -> {
                buf.putInt(11)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is ProofVerificationException.InvalidPublicKey -> {
                buf.putInt(12)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is ProofVerificationException.JsonException -> {
                buf.putInt(13)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is ProofVerificationException.MultibaseDecodeException -> {
                buf.putInt(14)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is ProofVerificationException.JoinException -> {
                buf.putInt(15)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is ProofVerificationException.NetworkException -> {
                buf.putInt(16)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }
    }

}
