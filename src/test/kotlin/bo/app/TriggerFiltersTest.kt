/*
 * Expects a match from a list with one always-true filter, and none from an all-false list or an
 * empty one.
 */
package bo.app

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TriggerFiltersTest {
    private val event = object : x2 {}
    private val matches = f2 { true }
    private val misses = f2 { false }

    @Test
    fun anyOfMatchesWhenOneFilterDoes() {
        assertTrue(z3(listOf(misses, matches)).a(event))
        assertFalse(z3(listOf(misses, misses)).a(event))
        assertFalse(z3(emptyList<f2>()).a(event))
    }
}
