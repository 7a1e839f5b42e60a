package ch.ubique.heidi.credentials

import kotlin.test.Test
import kotlin.test.assertContentEquals
import uniffi.heidi_util_rust.Value
import uniffi.heidi_util_rust.encodeCbor

class MdocTest {
    private fun hex(s: String) = s.replace(" ", "").chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    @Test
    fun coseSign1BuildsTheSigStructureWithTheMsoAsEmbeddedCbor() {
        val protectedHeaders = Value.Object(mapOf("alg" to Value.Integer(-7)))
        val mso = Value.Object(mapOf("v" to Value.String("1.0")))
        val expected = hex(
            "84" +                              // array of 4
                "6A 5369676E617475726531" +     // "Signature1"
                "46 A1 63616C67 26" +           // bstr: {"alg": -7}
                "40" +                          // empty external AAD
                "4A D818 47 A1 6176 63312E30",  // bstr: tag 24 over bstr {"v": "1.0"}
        )
        assertContentEquals(expected, encodeCbor(coseSign1(protectedHeaders, mso)))
    }
}
