/*
 * Opens the AI text generator from the launcher's list and presses its two info buttons in turn.
 * Each press must show a tooltip whose content view holds that button's string. The second press
 * must dismiss the prompt tooltip and replace fragment.tooltip with the tone tooltip.
 */
package com.renlenex.studio.editor.tools.addobjects.text.ui.fragments

import android.os.Looper
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TextGeneratorFragmentTest {
    @Test
    fun eachInfoButtonShowsItsTooltipInPlaceOfTheOneBefore() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val list = launcher.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val entry = screens.indexOfFirst { it.title == "AI text generator" }
        list.performItemClick(list, entry, entry.toLong())
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = launcher.supportFragmentManager.findFragmentById(android.R.id.content) as TextGeneratorFragment

        fragment.binding().infoButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The first tooltip is kept so the test can check later that it was dismissed.
        val prompt = fragment.tooltip!!
        assertEquals(launcher.getString(R.string.text_generator_prompt_info), (prompt.contentView as TextView).text)

        fragment.binding().toneInfoButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only one tooltip shows at a time, so opening the tone tooltip closes the prompt tooltip.
        assertFalse(prompt.isShowing)
        assertEquals(launcher.getString(R.string.text_generator_tone_info), (fragment.tooltip!!.contentView as TextView).text)
    }
}
