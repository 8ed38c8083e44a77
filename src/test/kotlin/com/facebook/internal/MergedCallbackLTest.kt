/*
 * Checks that l with case 24 cancels the listener its weak reference still holds. With an empty
 * reference the call must simply not throw.
 */
package com.facebook.internal

import garteto.cancel.CancelListener
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class MergedCallbackLTest {
    @Test
    fun aCancelledTokenCancelsTheRunThatItStillReaches() {
        val listener = CancelListener(0)
        l(WeakReference(listener), 24).onCanceled()
        assertTrue(listener.isCancelled)
        // A run that is gone already is left alone.
        l(WeakReference<CancelListener>(null), 24).onCanceled()
    }
}
