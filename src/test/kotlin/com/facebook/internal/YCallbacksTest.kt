/*
 * Checks objects made by y with case 0. On the square fit fragment, a picked background image sets
 * its URL, its resource id and background mode. Built from a type, it makes an empty EnumSet only
 * when the element type is known.
 */
package com.facebook.internal

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonIOException
import com.google.gson.reflect.TypeToken
import com.renlenex.studio.editor.video.squarefitNew.Mode
import com.renlenex.studio.editor.video.squarefitNew.VideoSquareFitToolFragment
import garteto.backgrounds.ImageBackgroundItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.EnumSet
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class YCallbacksTest {
    @Test
    fun aPickedBackgroundImageGoesToTheSquareFitTool() {
        val fragment = VideoSquareFitToolFragment()
        y(fragment, 0).onItemSelected("bg/1.jpg", 1, ImageBackgroundItem(MutableLiveData("https://x/1.jpg"), 7))
        assertEquals("https://x/1.jpg", fragment.backgroundUrl)
        assertEquals(7, fragment.backgroundResourceId)
        assertEquals(Mode.BACKGROUND, fragment.mode)
    }

    @Test
    fun enumSetsAreMadeEmptyOnlyForATypedEnumSet() {
        // The anonymous TypeToken keeps the parameterised type EnumSet<TimeUnit>, so the enum
        // class is available.
        val made = y(object : TypeToken<EnumSet<TimeUnit>>() {}.type, 0).construct()
        assertTrue((made as EnumSet<*>).isEmpty())
        try {
            // The raw EnumSet class carries no element type, so a JsonIOException is expected.
            y(EnumSet::class.java, 0).construct()
            throw AssertionError("a raw EnumSet was made")
        } catch (expected: JsonIOException) {
        }
    }
}
