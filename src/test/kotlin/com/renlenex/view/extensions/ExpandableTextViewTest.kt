/*
 * Checks in Robolectric that ExpandableTextView toggles on each click. A click flips isExpanded at
 * once. After the main looper runs for a second, the collapsed flag and the shown text follow,
 * switching between originalText and collapsedText.
 */
package com.renlenex.view.extensions

import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ExpandableTextViewTest {
    @Test
    fun clicksExpandAndCollapseAgain() {
        val view = ExpandableTextView(ApplicationProvider.getApplicationContext())
        FrameLayout(view.context).addView(view)
        view.originalText = "A long text that goes on and on"
        view.collapsedText = "A long…"
        view.performClick()
        assertTrue(view.isExpanded)
        // isExpanded changes synchronously, but collapsed and text are asserted only after the
        // main looper has idled for one second, so the switch is expected to settle through posted
        // or timed work.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertFalse(view.collapsed)
        assertEquals("A long text that goes on and on", view.text.toString())
        view.performClick()
        assertFalse(view.isExpanded)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(view.collapsed)
        assertEquals("A long…", view.text.toString())
    }
}
