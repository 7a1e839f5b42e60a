package uniffi.heidi_credentials_rust

import ch.ubique.heidi.credentials.coseSign1
import java.util.Base64
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import uniffi.heidi_util_rust.Value
import uniffi.heidi_util_rust.encodeCbor

class MdocDecodeTest {
    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    private fun str(s: String) = Value.String(s)

    private fun item(id: Int, name: String, value: Value) = Value.Tag(
        24,
        Value.Bytes(
            encodeCbor(
                Value.Object(
                    mapOf(
                        "digestID" to Value.Integer(id.toLong()),
                        "random" to Value.Bytes(byteArrayOf(id.toByte(), 7)),
                        "elementIdentifier" to str(name),
                        "elementValue" to value,
                    )
                )
            )
        ),
    )

    @Test
    fun decodeReadsIssuerAuthNamespacesAndTheWholeStructure() {
        val protectedHeaders = encodeCbor(Value.Object(mapOf("alg" to Value.Integer(-7))))
        val mso = Value.Object(mapOf("docType" to str("org.iso.18013.5.1.mDL")))
        val payload = (coseSign1(Value.Object(mapOf("alg" to Value.Integer(-7))), mso) as Value.Array).v1[3]
        val issuerAuth = Value.Array(listOf(Value.Bytes(protectedHeaders), Value.Object(mapOf()), payload, Value.Bytes(ByteArray(64) { 1 })))
        val photo = Value.Bytes(byteArrayOf(1, 2, 3))
        val issuerSigned = Value.Object(
            mapOf(
                "nameSpaces" to Value.Object(
                    mapOf(
                        "org.iso.18013.5.1" to Value.Array(listOf(item(0, "family_name", str("Doe")), item(1, "age_in_years", Value.Integer(42)))),
                        "org.example" to Value.Array(listOf(item(2, "portrait", photo))),
                    )
                ),
                "issuerAuth" to issuerAuth,
            )
        )
        val mdoc = b64(encodeCbor(issuerSigned))
        val decoded = decodeMdoc(mdoc)
        assertEquals(issuerAuth, decoded.issuerAuth)
        assertEquals(
            Value.Object(
                mapOf(
                    "org.iso.18013.5.1" to Value.Object(mapOf("family_name" to str("Doe"), "age_in_years" to Value.Integer(42))),
                    "org.example" to Value.Object(mapOf("portrait" to photo)),
                )
            ),
            decoded.namespaceMap,
        )
        assertEquals(issuerSigned, decoded.originalDecoded)
        assertEquals(mdoc, decoded.originalMdoc)
    }

    @Test
    fun eachMalformedInputGivesItsError() {
        val auth = "issuerAuth" to Value.Array(listOf())
        assertFailsWith<MdocParseException.InvalidEncoding> { decodeMdoc("not base64!") }
        assertFailsWith<MdocParseException.NoCbor> { decodeMdoc(b64(byteArrayOf(0x1f))) }
        assertFailsWith<MdocParseException.NoIssuerAuth> { decodeMdoc(b64(encodeCbor(Value.Object(mapOf("nameSpaces" to Value.Object(mapOf())))))) }
        assertFailsWith<MdocParseException.NoNamespaces> { decodeMdoc(b64(encodeCbor(Value.Object(mapOf(auth))))) }
        assertFailsWith<MdocParseException.NamespaceNotMap> { decodeMdoc(b64(encodeCbor(Value.Object(mapOf(auth, "nameSpaces" to Value.Array(listOf())))))) }
    }
}
