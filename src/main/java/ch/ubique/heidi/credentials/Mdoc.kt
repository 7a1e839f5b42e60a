package ch.ubique.heidi.credentials

import ch.ubique.heidi.util.extensions.toCbor
import uniffi.heidi_util_rust.Value
import uniffi.heidi_util_rust.encodeCbor
import java.io.Serializable

// Builds the COSE Sig_structure; the MSO is wrapped as embedded CBOR (tag 24)
fun coseSign1(protectedHeaders: Value, mso: Value): Value {
    // COSE fixes this order: context string, protected headers, empty external AAD, then payload.
    return listOf<Serializable>(
        "Signature1",
        encodeCbor(protectedHeaders),
        byteArrayOf(),
        encodeCbor((24 to encodeCbor(mso)).toCbor())
    ).toCbor()
}
