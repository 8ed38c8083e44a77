/*
 * Covers two wrappers. The Firebase ones are used with no Firebase app set up.
 * ObserverFunctionAdapter is shown to let removeObserver drop an observer through another adapter
 * of the same function.
 */
package com.wrapper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WrappersTest {
    @Test
    fun firebaseCallsWithoutAFirebaseAppGiveNoIdAndFailTheTokenRequest() = runBlocking {
        assertEquals("", FirebaseAnalyticsWrapper.getAnalyticsInstanceId())
        assertThrows(IllegalStateException::class.java) { runBlocking { FirebaseInstanceIdWrapper.getToken() } }
        // Ends the runBlocking block with Unit so the test function returns Unit rather than the
        // assertThrows result.
        Unit
    }

    @Test
    fun observedLiveDataDeliversValuesAndAFreshAdapterOfTheSameFunctionRemovesIt() {
        val seen = mutableListOf<Any?>()
        val function: (Any?) -> Unit = { seen += it }
        val data = MutableLiveData<Any?>()
        data.observe(ObserverFunctionAdapter(function))
        data.value = "a"
        // A new adapter instance removes the observer, so adapters wrapping the same function are
        // expected to be equal.
        data.removeObserver(ObserverFunctionAdapter(function) as Observer<in Any?>)
        data.value = "b"
        assertEquals(listOf<Any?>("a"), seen)
        assertFalse(data.hasObservers())
    }
}
