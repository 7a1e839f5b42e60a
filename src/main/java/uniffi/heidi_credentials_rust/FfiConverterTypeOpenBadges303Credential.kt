/*
 * Converts OpenBadges303Credential values to and from a byte buffer by chaining field converters
 * in the fixed order data, original, originalData, imageBytes. data and originalData share one
 * converter, so only their position tells them apart. read must consume fields in exactly the
 * order write produces them, and allocationSize adds the four field sizes with no extra header.
 */
package uniffi.heidi_credentials_rust

import java.nio.ByteBuffer

import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeOpenBadges303Credential: FfiConverterRustBuffer<OpenBadges303Credential> {
    override fun read(buf: ByteBuffer): OpenBadges303Credential {
        // Arguments are evaluated left to right, so the buffer is consumed in the listed order;
        // swapping the two credential reads would silently exchange data and originalData.
        return OpenBadges303Credential(
            data = FfiConverterTypeW3CVerifiableCredential.read(buf),
            original = FfiConverterString.read(buf),
            originalData = FfiConverterTypeW3CVerifiableCredential.read(buf),
            imageBytes = FfiConverterByteArray.read(buf),
        )
    }

    override fun allocationSize(value: OpenBadges303Credential) = (
            FfiConverterTypeW3CVerifiableCredential.allocationSize(value.data) +
            FfiConverterString.allocationSize(value.original) +
            FfiConverterTypeW3CVerifiableCredential.allocationSize(value.originalData) +
            FfiConverterByteArray.allocationSize(value.imageBytes)
    )

    override fun write(value: OpenBadges303Credential, buf: ByteBuffer) {
        FfiConverterTypeW3CVerifiableCredential.write(value.data, buf)
        FfiConverterString.write(value.original, buf)
        FfiConverterTypeW3CVerifiableCredential.write(value.originalData, buf)
        FfiConverterByteArray.write(value.imageBytes, buf)
    }
}
