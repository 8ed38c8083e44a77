/*
 * Checks that while the shared view model is active the title slides up out of sight, the action
 * bar slides down, and Apply and the tool tabs are disabled. It also checks that resetState brings
 * all of them back.
 */
package com.ixmebex.studio.impl.common.aiToolsExecution.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.ixmebex.studio.impl.openBeautifyFromLauncher
import com.ixmebex.studio.impl.shared
import com.renlenex.studio.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AiToolsPanelsTest {
    @Test
    fun panelsSlideAwayAndToolIsOffWhileProcessingRuns() {
        val editor = openBeautifyFromLauncher("Beautify: smooth skin")
        val title = editor.findViewById<View>(R.id.tool_title)
        val actionBar = editor.findViewById<View>(R.id.beautify_action_bar)
        val apply = editor.findViewById<View>(R.id.beautify_apply)
        val firstTab = editor.findViewById<ViewGroup>(R.id.tool_tabs).getChildAt(0)
        assertEquals("Smooth skin", (title as android.widget.TextView).text.toString())

        editor.shared.setActive(true)
        // One second of looper time lets the slide animations finish before the translations are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(-title.height.toFloat(), title.translationY)
        assertEquals(actionBar.height.toFloat(), actionBar.translationY)
        // A zero height would let the translation checks above pass trivially.
        assertTrue(title.height > 0)
        assertFalse(apply.isEnabled)
        assertFalse(firstTab.isEnabled)

        editor.shared.resetState()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0f, title.translationY)
        assertEquals(0f, actionBar.translationY)
        assertTrue(apply.isEnabled)
        assertTrue(firstTab.isEnabled)
    }
}
