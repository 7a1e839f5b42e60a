/*
 * Converts W3cVerifiableCredential to and from the flat byte buffer used to pass records across
 * the Rust boundary, handing each of its fifteen fields to that field's own converter. read,
 * allocationSize and write must walk the fields in the same order, because the buffer holds no
 * field names or offsets, so moving one step shifts every field after it. allocationSize totals
 * the per-field sizes so the count matches what write puts out.
 */
package uniffi.heidi_credentials_rust

import java.nio.ByteBuffer

import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.RustBufferStruct

public object FfiConverterTypeW3CVerifiableCredential: FfiConverterRustBuffer<W3cVerifiableCredential> {
    /**
     * Arguments are positional, so their order must match both the constructor's parameter order
     * and the order write uses; each read call moves buf past the bytes it consumed, and the next
     * field starts where that one stopped.
     */
    override fun read(buf: ByteBuffer): W3cVerifiableCredential {
        return W3cVerifiableCredential(
            FfiConverterSequenceTypeValue.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterOptionalTypeLocalizableString.read(buf),
            FfiConverterOptionalTypeLocalizableString.read(buf),
            FfiConverterOptionalTypeValue.read(buf),
            FfiConverterOptionalTypeValue.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalTypeValue.read(buf),
            FfiConverterOptionalTypeValue.read(buf),
            FfiConverterOptionalTypeValue.read(buf),
            FfiConverterOptionalTypeValue.read(buf),
            FfiConverterOptionalTypeValue.read(buf),
            FfiConverterOptionalTypeValue.read(buf),
        )
    }

    /**
     * Must equal the number of bytes write produces for the same value, so it adds one term for
     * each of the fifteen fields, including any that are null, in the same order as write.
     */
    override fun allocationSize(value: W3cVerifiableCredential) = (
            FfiConverterSequenceTypeValue.allocationSize(value.`context`) +
            FfiConverterOptionalString.allocationSize(value.`id`) +
            FfiConverterSequenceString.allocationSize(value.`types`) +
            FfiConverterOptionalTypeLocalizableString.allocationSize(value.`name`) +
            FfiConverterOptionalTypeLocalizableString.allocationSize(value.`description`) +
            FfiConverterOptionalTypeValue.allocationSize(value.`issuer`) +
            FfiConverterOptionalTypeValue.allocationSize(value.`credentialSubject`) +
            FfiConverterOptionalString.allocationSize(value.`validFrom`) +
            FfiConverterOptionalString.allocationSize(value.`validUntil`) +
            FfiConverterOptionalTypeValue.allocationSize(value.`status`) +
            FfiConverterOptionalTypeValue.allocationSize(value.`credentialSchema`) +
            FfiConverterOptionalTypeValue.allocationSize(value.`refreshService`) +
            FfiConverterOptionalTypeValue.allocationSize(value.`termsOfUse`) +
            FfiConverterOptionalTypeValue.allocationSize(value.`evidence`) +
            FfiConverterOptionalTypeValue.allocationSize(value.`embeddedProof`)
    )

    /**
     * Writes the fields into buf in exactly the order read expects, starting at buf's current
     * position; adding, removing or moving a line here needs the same change in read and
     * allocationSize.
     */
    override fun write(value: W3cVerifiableCredential, buf: ByteBuffer) {
        FfiConverterSequenceTypeValue.write(value.`context`, buf)
        FfiConverterOptionalString.write(value.`id`, buf)
        FfiConverterSequenceString.write(value.`types`, buf)
        FfiConverterOptionalTypeLocalizableString.write(value.`name`, buf)
        FfiConverterOptionalTypeLocalizableString.write(value.`description`, buf)
        FfiConverterOptionalTypeValue.write(value.`issuer`, buf)
        FfiConverterOptionalTypeValue.write(value.`credentialSubject`, buf)
        FfiConverterOptionalString.write(value.`validFrom`, buf)
        FfiConverterOptionalString.write(value.`validUntil`, buf)
        FfiConverterOptionalTypeValue.write(value.`status`, buf)
        FfiConverterOptionalTypeValue.write(value.`credentialSchema`, buf)
        FfiConverterOptionalTypeValue.write(value.`refreshService`, buf)
        FfiConverterOptionalTypeValue.write(value.`termsOfUse`, buf)
        FfiConverterOptionalTypeValue.write(value.`evidence`, buf)
        FfiConverterOptionalTypeValue.write(value.`embeddedProof`, buf)
    }
}
