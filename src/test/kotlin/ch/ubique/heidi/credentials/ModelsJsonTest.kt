package ch.ubique.heidi.credentials

import ch.ubique.heidi.credentials.sdjwt.SdJwtVcMetadata
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFails
import kotlinx.serialization.json.Json
import uniffi.heidi_credentials_rust.Disclosure
import uniffi.heidi_credentials_rust.DisclosureIndex
import uniffi.heidi_credentials_rust.DisclosureNode
import uniffi.heidi_credentials_rust.LanguageValueObject
import uniffi.heidi_credentials_rust.LocalizableString
import uniffi.heidi_credentials_rust.PointerPart
import uniffi.heidi_credentials_rust.W3cSdJwt
import uniffi.heidi_util_rust.Value

class ModelsJsonTest {
    @Test
    fun sdJwtVcMetadataTakesVctOrTypeAndNeedsOne() {
        assertEquals("urn:pid", Json.decodeFromString<SdJwtVcMetadata>("""{"vct":"urn:pid","iat":17}""").vct)
        val byType = Json.decodeFromString<SdJwtVcMetadata>("""{"type":"urn:id","iss":"https://i"}""")
        assertEquals(SdJwtVcMetadata(issuer = "https://i", vct = "urn:id"), byType)
        assertFails { Json.decodeFromString<SdJwtVcMetadata>("""{"iss":"https://i"}""") }
    }

    @Test
    fun bareJsonShapesPickTheVariant() {
        assertEquals(PointerPart.String("a"), Json.decodeFromString<PointerPart>("\"a\""))
        assertEquals(PointerPart.Index(4u), Json.decodeFromString<PointerPart>("4"))
        assertEquals(PointerPart.Null(null), Json.decodeFromString<PointerPart>("null"))
        assertEquals(PointerPart.Null(true), Json.decodeFromString<PointerPart>("true"))
        assertEquals(LocalizableString.String("Badge"), Json.decodeFromString<LocalizableString>("\"Badge\""))
        val lvo = LanguageValueObject("Abzeichen", "de")
        assertEquals(LocalizableString.OneLvo(lvo), Json.decodeFromString<LocalizableString>("""{"value":"Abzeichen","language":"de"}"""))
        assertEquals(LocalizableString.ManyLvo(listOf(lvo)), Json.decodeFromString<LocalizableString>("""[{"value":"Abzeichen","language":"de"}]"""))
    }

    @Test
    fun w3cSdJwtSurvivesAJsonRoundTrip() {
        val disclosure = Disclosure("salt", "street", Value.String("Main St"), "WyJzYWx0Il0")
        val credential = W3cSdJwt(
            doctype = "VerifiableCredential",
            json = Value.Object(
                mapOf(
                    "address" to Value.Object(mapOf("street" to Value.String("Main St"))),
                    "age" to Value.Integer(42),
                    "scores" to Value.Array(listOf(Value.Float(1.5), Value.Boolean(true), Value.Null)),
                )
            ),
            originalJwt = "h.p.s",
            originalSdjwt = "h.p.s~WyJzYWx0Il0~",
            disclosureMap = mapOf("digest" to disclosure),
            disclosureTree = mapOf(
                DisclosureIndex.String("address") to DisclosureNode.Node(
                    mapOf(DisclosureIndex.String("street") to DisclosureNode.Leaf(listOf(disclosure)))
                ),
                DisclosureIndex.Index(0u) to DisclosureNode.Leaf(listOf(disclosure)),
            ),
            numDisclosures = 1u,
        )
        val json = Json { allowStructuredMapKeys = true }
        assertEquals(credential, json.decodeFromString<W3cSdJwt>(json.encodeToString(credential)))
    }
}
