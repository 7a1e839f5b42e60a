package ch.ubique.heidi.credentials

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import uniffi.heidi_credentials_rust.PointerPart
import uniffi.heidi_credentials_rust.QueryException
import uniffi.heidi_util_rust.Value

class ClaimsPointerTest {
    private fun str(s: String) = Value.String(s)

    private val credential = Value.Object(
        mapOf(
            "name" to str("Ada"),
            "degrees" to Value.Array(
                listOf(
                    Value.Object(mapOf("type" to str("BSc"), "year" to Value.Integer(2001))),
                    Value.Object(mapOf("type" to str("MSc"))),
                )
            ),
        )
    )

    @Test
    fun getByPointerPartReadsMembersAndElementsAndNullYieldsNull() {
        assertEquals(str("Ada"), credential.get(PointerPart.String("name")))
        val first = credential.get(PointerPart.String("degrees")).get(PointerPart.Index(0u))
        assertEquals(str("BSc"), first.get(PointerPart.String("type")))
        assertEquals(Value.Null, credential.get(PointerPart.Null(false)))
    }

    @Test
    fun selectorWalksPathsWithNullAsEveryElement() {
        assertEquals(listOf(str("Ada")), credential.get("name".asSelector()))
        val types = listOf("degrees", null, "type").toClaimsPointer()!!
        assertEquals(listOf(str("BSc"), str("MSc")), credential.get(types))
        assertEquals(listOf(Value.Integer(2001)), credential.get(listOf("degrees", null, "year").toClaimsPointer()!!))
        assertEquals(
            listOf(str("MSc")),
            listOf(PointerPart.String("degrees"), PointerPart.Index(1u), PointerPart.String("type")).asSelector().select(credential),
        )
        assertEquals(listOf(PointerPart.String("degrees"), null, PointerPart.String("type")).size, types.toPointer().size)
    }

    @Test
    fun resolvePtrGivesTheConcretePathOfEachMatch() {
        val paths = listOf("degrees", null, "type").toClaimsPointer()!!.resolvePtr(credential)
        assertEquals(
            listOf(
                listOf(PointerPart.String("degrees"), PointerPart.Index(0u), PointerPart.String("type")),
                listOf(PointerPart.String("degrees"), PointerPart.Index(1u), PointerPart.String("type")),
            ),
            paths,
        )
    }

    @Test
    fun pathsThatDoNotFitThrowTheMatchingQueryException() {
        assertFailsWith<QueryException.InvalidType> { credential.get(listOf("name", 0).toClaimsPointer()!!) }
        assertFailsWith<QueryException.InvalidType> { credential.get(listOf("name", null).toClaimsPointer()!!) }
        assertFailsWith<QueryException.InvalidType> { credential.get(listOf("degrees", "type").toClaimsPointer()!!) }
        assertFailsWith<QueryException.InvalidIndex> { credential.get(listOf("degrees", 2).toClaimsPointer()!!) }
        assertFailsWith<QueryException.NoElementsFound> { credential.get("email".asSelector()) }
        assertFailsWith<QueryException.NoElementsFound> { credential.get(listOf("degrees", null, "grade").toClaimsPointer()!!) }
    }

    @Test
    fun toClaimsPointerRejectsElementsItCannotMap() {
        assertNull(listOf("degrees", 1.5).toClaimsPointer())
        assertEquals(
            ClaimsPointer(listOf(PointerPart.String("a"), PointerPart.Index(3u), PointerPart.Null(false), PointerPart.Null(true))),
            listOf("a", 3, null, PointerPart.Null(true)).toClaimsPointer(),
        )
    }
}
