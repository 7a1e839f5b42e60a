package uniffi.heidi_credentials_rust

import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.Signature
import java.util.Base64
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import uniffi.heidi_util_rust.Value

/** Writes SD-JWTs the way an issuer does: disclosures, their digests, and a compact JWT. */
object Issuer {
    fun b64(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    fun b64(text: String) = b64(text.toByteArray())
    fun digest(text: String) = b64(MessageDigest.getInstance("SHA-256").digest(text.toByteArray()))
    fun disclosure(vararg parts: String) = b64(parts.joinToString(",", "[", "]"))
    fun jwt(payload: String) = "${b64("""{"alg":"ES256","typ":"vc+sd-jwt"}""")}.${b64(payload)}.${b64("sig")}"
}

class P256Signer(private val key: PrivateKey) : SignatureCreator {
    override fun alg() = "ES256"
    override fun sign(bytes: ByteArray): ByteArray =
        Signature.getInstance("SHA256withECDSAinP1363Format").run { initSign(key); update(bytes); sign() }
}

class SdJwtTest {
    private val givenName = Issuer.disclosure("\"s1\"", "\"given_name\"", "\"Ada\"")
    private val street = Issuer.disclosure("\"s2\"", "\"street\"", "\"Main St\"")
    private val french = Issuer.disclosure("\"s3\"", "\"FR\"")
    private val issuerJwt = Issuer.jwt(
        """{"iss":"https://issuer.example","_sd_alg":"sha-256","_sd":["${Issuer.digest(givenName)}"],""" +
            """"address":{"country":"CH","_sd":["${Issuer.digest(street)}"]},""" +
            """"nationalities":["DE",{"...":"${Issuer.digest(french)}"}]}"""
    )
    private val keyBinding = Issuer.jwt("""{"nonce":"n"}""")
    private val sdJwt = "$issuerJwt~$givenName~$street~$french~$keyBinding"

    private fun str(s: String) = Value.String(s)
    private fun key(s: String) = DisclosureIndex.String(s)
    private fun path(vararg parts: String) = parts.map { PointerPart.String(it) }
    private fun payloadOf(jwt: String) = Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(jwt.split(".")[1]))).jsonObject

    @Test
    fun decodeFoldsDisclosuresAtAnyDepthAndMapsThem() {
        val decoded = decodeSdjwt(sdJwt)
        assertEquals(
            Value.Object(
                mapOf(
                    "address" to Value.Object(mapOf("country" to str("CH"), "street" to str("Main St"))),
                    "iss" to str("https://issuer.example"),
                    "nationalities" to Value.Array(listOf(str("DE"), str("FR"))),
                    "given_name" to str("Ada"),
                )
            ),
            decoded.claims,
        )
        assertEquals(issuerJwt, decoded.originalJwt)
        assertEquals(sdJwt, decoded.originalSdjwt)
        assertEquals(keyBinding, decoded.keybindingJwt)
        val byDigest = decoded.disclosuresMap
        assertEquals(setOf(givenName, street, french).map { Issuer.digest(it) }.toSet(), byDigest.keys.toSet())
        assertEquals(Disclosure("s1", "given_name", str("Ada"), givenName), byDigest[Issuer.digest(givenName)])
        assertEquals(Disclosure("s3", null, str("FR"), french), byDigest[Issuer.digest(french)])
        val disclosureOf = { enc: String -> byDigest.getValue(Issuer.digest(enc)) }
        assertEquals<Map<DisclosureIndex, DisclosureNode>>(
            mapOf(
                key("address") to DisclosureNode.Node(mapOf(key("street") to DisclosureNode.Leaf(listOf(disclosureOf(street))))),
                key("nationalities") to DisclosureNode.Node(mapOf(DisclosureIndex.Index(1u) to DisclosureNode.Leaf(listOf(disclosureOf(french))))),
                key("given_name") to DisclosureNode.Leaf(listOf(disclosureOf(givenName))),
            ),
            decoded.disclosureTree,
        )
        val json = Json.parseToJsonElement(encodeToJson(decoded)!!).jsonObject
        assertEquals("Main St", json["address"]!!.jsonObject["street"]!!.jsonPrimitive.content)
    }

    @Test
    fun presentationRevealsOnlyTheChosenClaimAndBindsTheKey() {
        val keys = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
        val builder = SdJwtBuilder.fromSdjwt(decodeSdjwt(sdJwt))
        builder.addAll()
        builder.removeAll()
        builder.addDisclosure(path("address", "street"))
        builder.withAudience("https://verifier.example")
        builder.withNonce("nonce-1")
        assertEquals(builder.getDisclosureTree(), decodeSdjwt(sdJwt).disclosureTree)
        val presentation = builder.build(P256Signer(keys.private))

        val parts = presentation.split("~")
        assertEquals(listOf(issuerJwt, street), parts.dropLast(1))
        val kb = parts.last().split(".")
        val header = Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(kb[0]))).jsonObject
        assertEquals("ES256", header["alg"]!!.jsonPrimitive.content)
        assertEquals("kb+jwt", header["typ"]!!.jsonPrimitive.content)
        val verifier = Signature.getInstance("SHA256withECDSAinP1363Format").apply {
            initVerify(keys.public)
            update("${kb[0]}.${kb[1]}".toByteArray())
        }
        assertTrue(verifier.verify(Base64.getUrlDecoder().decode(kb[2])))
        val payload = payloadOf(parts.last())
        assertEquals(Issuer.digest("$issuerJwt~$street~"), payload["sd_hash"]!!.jsonPrimitive.content)
        assertEquals("https://verifier.example", payload["aud"]!!.jsonPrimitive.content)
        assertEquals("nonce-1", payload["nonce"]!!.jsonPrimitive.content)
        assertNull(payload["transaction_data_hashes"])
    }

    @Test
    fun disclosingAnArrayElementRevealsWhatEnclosesIt() {
        val nested = Issuer.disclosure("\"s4\"", "\"tags\"", """["x",{"...":"${Issuer.digest(french)}"}]""")
        val builder = SdJwtBuilder.fromSdjwt(decodeSdjwt("${Issuer.jwt("""{"_sd":["${Issuer.digest(nested)}"]}""")}~$nested~$french~"))
        builder.addDisclosure(listOf(PointerPart.String("tags"), PointerPart.Null(null)))
        assertEquals(listOf(nested, french), builder.build(null).split("~").drop(1).dropLast(1))
        builder.removeDisclosure(path("tags"))
        assertTrue(builder.build(null).endsWith("~") && builder.build(null).count { it == '~' } == 1)
    }

    @Test
    fun transactionDataHashesFollowTheSpecVersion() {
        val keys = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
        val entries = listOf(Issuer.b64("""{"type":"payment"}"""), Issuer.b64("""{"type":"login"}"""))
        val builder = SdJwtBuilder.fromSdjwt(decodeSdjwt(sdJwt))
        builder.withTransactionData(entries, SpecVersion.DRAFT_23)
        val draft = payloadOf(builder.build(P256Signer(keys.private)).split("~").last())
        assertEquals(entries.map { Issuer.digest(it) }, draft["transaction_data_hashes"]!!.jsonArray.map { it.jsonPrimitive.content })
        assertEquals("sha-256", draft["transaction_data_hashes_alg"]!!.jsonPrimitive.content)
        builder.withTransactionData(entries, SpecVersion.V1_0)
        val final = payloadOf(builder.build(P256Signer(keys.private)).split("~").last())
        assertEquals(entries.map { Issuer.digest(it) }, final["transaction_data_hashes"]!!.jsonArray.map { it.jsonPrimitive.content })
        assertNull(final["transaction_data_hashes_alg"])
    }

    @Test
    fun decodeRefusesWhatIsNoSdJwt() {
        assertFailsWith<SdJwtDecodeException.NoDisclosures> { decodeSdjwt(issuerJwt) }
        assertFailsWith<SdJwtDecodeException.InvalidJwt> { decodeSdjwt("abc.def~") }
        assertFailsWith<SdJwtDecodeException.InvalidBody> { decodeSdjwt("${Issuer.jwt("[1]")}~") }
        val tampered = Issuer.disclosure("\"s1\"", "\"given_name\"", "\"Eve\"")
        assertFailsWith<SdJwtDecodeException.InvalidDisclosure> { decodeSdjwt("$issuerJwt~$tampered~") }
        assertFailsWith<SdJwtDecodeException.InvalidDisclosure> { decodeSdjwt("$issuerJwt~${Issuer.b64("{}")}~") }
    }

    @Test
    fun builderRefusesUnknownPathsFailingSignersAndOtherHashAlgorithms() {
        val builder = SdJwtBuilder.fromSdjwt(decodeSdjwt(sdJwt))
        val error = assertFailsWith<BuilderException.InvalidPath> { builder.addDisclosure(path("address", "zip")) }
        assertEquals("[\"address\", \"zip\"]", error.v1)
        val failing = object : SignatureCreator {
            override fun alg() = "ES256"
            override fun sign(bytes: ByteArray): ByteArray = throw SigningException.FailedToSign()
        }
        assertFailsWith<BuilderException.Unknown> { builder.build(failing) }
        val sha512 = SdJwtBuilder.fromSdjwt(decodeSdjwt("${Issuer.jwt("""{"_sd_alg":"sha-512"}""")}~"))
        assertTrue(sha512.build(null).endsWith("~"))
        assertFailsWith<BuilderException.InvalidHashAlg> { sha512.build(failing) }
    }
}
