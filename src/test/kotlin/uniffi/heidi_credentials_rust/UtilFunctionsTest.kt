package uniffi.heidi_credentials_rust

import java.time.Duration
import java.time.Instant
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue
import uniffi.heidi_util_rust.Value

class UtilFunctionsTest {
    @Test
    fun noncesAreFreshUrlSafeAndOfTheAskedLength() {
        val a = generateNonce(16u)
        val b = generateNonce(16u)
        assertTrue(Regex("[A-Za-z0-9_-]{16}").matches(a), a)
        assertTrue(Regex("[A-Za-z0-9_-]{16}").matches(b), b)
        assertNotEquals(a, b)
    }

    @Test
    fun random32BytesAreFresh() {
        val a = random32Bytes() as Value.Bytes
        val b = random32Bytes() as Value.Bytes
        assertEquals(32, a.v1.size)
        assertEquals(32, b.v1.size)
        assertNotEquals(a, b)
    }

    @Test
    fun dateInDaysLiesThatManyDaysAfterNow() {
        val now = Instant.parse(currentDateTimeString())
        val later = Instant.parse(dateTimeStringInDays(2u))
        val drift = Duration.between(now.plus(Duration.ofDays(2)), later).abs()
        assertTrue(drift < Duration.ofMinutes(1), "$now -> $later")
    }
}
