package uniffi.heidi_credentials_rust

import java.security.KeyPairGenerator
import java.security.Signature
import java.security.interfaces.ECPublicKey
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import uniffi.heidi_util_rust.Value

class BbsTest {
    private val issuerPk = "issuer-public-key"
    private val issuerId = "did:example:issuer"
    private val issuerKeyId = "$issuerId#key-1"
    private val types = listOf("VerifiableCredential", "IdentityCredential")

    private fun credential(subject: String) =
        """{"@context":["https://www.w3.org/ns/credentials/v2"],"type":["VerifiableCredential","IdentityCredential"],""" +
            """"issuer":"$issuerId","credentialSubject":{$subject},"proof":{"type":"DataIntegrityProof","cryptosuite":"bbs-2023"}}"""

    private val identity = credential(""""givenName":"Ada","familyName":"Lovelace","birthDate":"1815-12-10","age":36,"nationality":"GB"""")
    private val diploma = credential(""""familyName":"Lovelace","degree":"Mathematics"""")

    /** A device key's uncompressed public key, a challenge, its ECDSA signature and four labels. */
    private val device = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
    private val message = "challenge-1".toByteArray()
    private val publicKey = (device.public as ECPublicKey).w.let { w ->
        val coordinate = { n: java.math.BigInteger -> n.toByteArray().takeLast(32).toByteArray().let { ByteArray(32 - it.size) + it } }
        byteArrayOf(4) + coordinate(w.affineX) + coordinate(w.affineY)
    }
    private val signature = Signature.getInstance("SHA256withECDSA").run { initSign(device.private); update(message); sign() }
    private val labels = listOf("secp", "tom", "bls", "bpp").map { it.toByteArray() }

    private fun str(s: String) = Value.String(s)

    @Test
    fun decodeSplitsTheCredentialAndItsBodyIsReadable() {
        val decoded = decodeBbs(identity)
        assertEquals(identity, decoded.originalBbs)
        assertEquals("""{"cryptosuite":"bbs-2023","type":"DataIntegrityProof"}""", decoded.proof)
        val body = bbsGetBody(decoded) as Value.Object
        assertEquals(str("Ada"), (body.v1["credentialSubject"] as Value.Object).v1["givenName"])
        assertEquals(null, body.v1["proof"])

        assertFailsWith<BbsParseException.InvalidEncoding> { decodeBbs("not json") }
        assertFailsWith<BbsParseException.NoProof> { decodeBbs("""{"credentialSubject":{}}""") }
        assertFailsWith<BbsParseException.InvalidVcContent> { decodeBbs("""{"type":"X","proof":{}}""") }
    }

    private fun presentation(): String = BbsBuilderObject(identity, issuerPk, issuerId, issuerKeyId).run {
        addDisclosure("givenName")
        addDisclosure("nationality")
        addZkp("ge", "age_var", "age", "threshold", "18", "int", "proving-key")
        setDeviceBinding(publicKey, message, signature, labels[0], labels[1], labels[2], labels[3])
        buildWithStacksize(4u * 1024u * 1024u)
    }

    private fun verify(token: String, definition: String, issuer: String = issuerId, challenge: ByteArray = message) =
        BbsPresentationRust.parse(token).verify(
            definition, mapOf("ge" to "verifying-key"), issuerPk, issuer, issuerKeyId, challenge, labels[0], labels[1], labels[2], labels[3],
        )

    @Test
    fun presentationRevealsChosenClaimsAndVerifies() {
        val presentation = BbsPresentationRust.parse(presentation())
        assertEquals(2, presentation.getNumDisclosed())
        assertEquals(5, presentation.getNumOriginalClaims())
        assertEquals(types, presentation.getVcTypes())
        val body = verify(presentation(), """{"claims":["givenName"],"predicates":["ge"]}""") as Value.Object
        assertEquals(Value.Object(mapOf("givenName" to str("Ada"), "nationality" to str("GB"))), body.v1["credentialSubject"])
        assertEquals(body, bbsPresentationGetClaims(presentation))
        val plain = BbsBuilderObject(identity, issuerPk, issuerId, issuerKeyId).apply { addDisclosure("age") }.build()
        assertEquals(1, BbsPresentationRust.parse(plain).getNumDisclosed())
    }

    @Test
    fun builderAndVerifierRefuseWhatDoesNotMatch() {
        val builder = BbsBuilderObject(identity, issuerPk, issuerId, issuerKeyId)
        assertFailsWith<BbsBuilderException.Anyhow> { builder.addZkp("lt", "age_var", "age", "threshold", "18", "int", "proving-key") }
        assertFailsWith<BbsBuilderException.Anyhow> { builder.addDisclosure("email") }
        assertFailsWith<BbsBuilderException.Anyhow> { builder.setDeviceBinding(publicKey, "other".toByteArray(), signature, labels[0], labels[1], labels[2], labels[3]) }
        assertFailsWith<BbsBuilderException.Anyhow> { BbsBuilderObject(identity, issuerPk, "did:example:other", issuerKeyId) }

        val token = presentation()
        assertFailsWith<BbsParseException.InvalidProof> { verify(token, "{}", issuer = "did:example:other") }
        assertFailsWith<BbsParseException.InvalidProof> { verify(token, """{"claims":["birthDate"]}""") }
        assertFailsWith<BbsParseException.InvalidProof> { verify(token, """{"predicates":["lt"]}""") }
        assertFailsWith<BbsParseException.InvalidDefinition> { verify(token, "claims") }
        assertFailsWith<BbsParseException.InvalidDeviceBindingContent> { verify(token, "{}", challenge = "challenge-2".toByteArray()) }
        assertFailsWith<BbsParseException.InvalidEncoding> { BbsPresentationRust.parse("not a token") }
    }

    private fun claimBased(second: String, common: List<String>) = bbsDeriveClaimBasedProof(
        ClaimBasedParams(
            decodeBbs(identity), listOf("givenName"), publicKey, message, signature, labels[0], labels[1], labels[2], labels[3],
            decodeBbs(second), listOf("degree"), common, issuerPk, issuerId, issuerKeyId, 4u * 1024u * 1024u,
        )
    )

    @Test
    fun claimBasedProofOverTwoCredentialsVerifiesItsRequirements() {
        val token = claimBased(diploma, listOf("familyName"))
        val parse = { BbsClaimBasedPresentationRust.parse(token, message, labels[0], labels[1], labels[2], labels[3], issuerPk, issuerId, issuerKeyId) }
        val presentation = parse()
        presentation.addEqualClaimsRequirement("familyName", "familyName")
        presentation.addDisclosureRequirement(listOf("givenName", "degree"))
        val claims = presentation.verify(2u) as Value.Array
        assertEquals(str("Mathematics"), ((claims.v1[1] as Value.Object).v1["credentialSubject"] as Value.Object).v1["degree"])
        assertEquals(Value.Object(mapOf("givenName" to str("Ada"))), (claims.v1[0] as Value.Object).v1["credentialSubject"])

        assertFailsWith<BbsParseException.InvalidProof> { presentation.verify(1u) }
        assertFailsWith<BbsParseException.InvalidProof> { parse().apply { addDisclosureRequirement(listOf("birthDate")) }.verify(2u) }
        assertFailsWith<BbsParseException.InvalidProof> { parse().apply { addEqualClaimsRequirement("givenName", "givenName") }.verify(2u) }
        assertFailsWith<BbsParseException.InvalidProof> {
            BbsClaimBasedPresentationRust.parse(token, message, labels[0], labels[1], labels[2], labels[3], issuerPk, "did:example:other", issuerKeyId)
        }
        val other = credential(""""familyName":"Byron","degree":"Poetry"""")
        assertFailsWith<BbsBuilderException.Anyhow> { claimBased(other, listOf("familyName")) }
    }
}
