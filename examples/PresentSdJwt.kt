// Decodes the sample SD-JWT, prints its claims, and presents it revealing one claim, with a
// key-binding JWT signed by a fresh P-256 key. Run: mvn -B -q test-compile exec:java@example
package examples

import ch.ubique.heidi.credentials.toClaimsPointer
import ch.ubique.heidi.credentials.toPointer
import java.io.File
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.Signature
import uniffi.heidi_credentials_rust.SdJwtBuilder
import uniffi.heidi_credentials_rust.SignatureCreator
import uniffi.heidi_credentials_rust.decodeSdjwt
import uniffi.heidi_credentials_rust.encodeToJson
import uniffi.heidi_credentials_rust.generateNonce

/**
 * Supplies ES256 signatures for the key-binding JWT, made with the given private key.
 */
class DeviceKey(private val key: PrivateKey) : SignatureCreator {
    override fun alg() = "ES256"
    /**
     * The P1363 format returns the fixed-length r||s signature that JWS ES256 requires, not the
     * DER encoding that plain SHA256withECDSA returns.
     */
    override fun sign(bytes: ByteArray): ByteArray =
        Signature.getInstance("SHA256withECDSAinP1363Format").run { initSign(key); update(bytes); sign() }
}

fun main(args: Array<String>) {
    // trim removes surrounding whitespace, such as the file's final newline, so it does not become
    // part of the token.
    val sdJwt = File(args.getOrElse(0) { "examples/sample.sdjwt" }).readText().trim()
    val credential = decodeSdjwt(sdJwt)
    println("Claims: ${encodeToJson(credential)}")

    val builder = SdJwtBuilder.fromSdjwt(credential)
    // !! throws NullPointerException if toClaimsPointer yields null for this path.
    builder.addDisclosure(listOf("address", "locality").toClaimsPointer()!!.toPointer())
    builder.withAudience("https://verifier.example")
    builder.withNonce(generateNonce(16u))
    // A 256-bit EC key is on P-256, the curve ES256 uses.
    val deviceKey = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair().private
    println("Presentation: ${builder.build(DeviceKey(deviceKey))}")
}
