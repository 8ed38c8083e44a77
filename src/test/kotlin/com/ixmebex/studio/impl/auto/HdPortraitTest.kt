/*
 * These Robolectric tests open the beautify editor from the launcher and check what each tool
 * leaves behind. The HD portrait test saves its result and expects one insert into the external
 * images collection under Pictures. It then applies the result and compares one pixel against the
 * original image. The auto test cancels the tool and expects the shared image path to be
 * unchanged. Both tests end by checking that the tool's fragment tag is gone.
 */
package com.ixmebex.studio.impl.auto

import android.graphics.BitmapFactory
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import com.ixmebex.studio.impl.idle
import com.ixmebex.studio.impl.openBeautifyFromLauncher
import com.ixmebex.studio.impl.shared
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * NATIVE graphics mode lets BitmapFactory and getPixel return real pixel values, which the
 * sharpness check depends on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HdPortraitTest {

    /**
     * This waits about one second of wall time, as 50 sleeps of 20 ms, and calls idle between
     * sleeps.
     */
    private fun waitForTheOnlineTool() = repeat(50) { Thread.sleep(20); idle() }

    @Test
    fun launcherOpensHdPortraitWhoseResultIsSavedToTheGalleryAndApplied() {
        val editor = openBeautifyFromLauncher("Beautify: HD portrait")
        val save = editor.findViewById<View>(R.id.hd_portrait_save)
        waitForTheOnlineTool()
        assertTrue(save.isEnabled)
        assertFalse(editor.shared.isActive())
        assertEquals(View.GONE, editor.findViewById<View>(R.id.hd_portrait_progress).visibility)

        save.performClick()
        waitForTheOnlineTool()
        // single fails unless exactly one insert targeted the external images collection.
        val saved = shadowOf(editor.contentResolver).insertStatements.single { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        assertEquals(Environment.DIRECTORY_PICTURES, saved.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))

        // The path is taken before apply, so both the image before and the image after can be
        // decoded and compared.
        val original = editor.shared.imagePath.value!!
        editor.findViewById<View>(R.id.beautify_apply).performClick()
        idle()
        val before = BitmapFactory.decodeFile(original)
        val after = BitmapFactory.decodeFile(editor.shared.imagePath.value)
        // The edge of the dark circle is sharper: its dark side darker
        assertTrue(after.getPixel(200, 152).let { android.graphics.Color.red(it) } < android.graphics.Color.red(before.getPixel(200, 152)))
        assertNull(editor.supportFragmentManager.findFragmentByTag(BeautifyTools.HD_PORTRAIT.name))
    }

    @Test
    fun cancellingAutoLeavesItAndKeepsTheImage() {
        val editor = openBeautifyFromLauncher("Beautify: auto")
        val original = editor.shared.imagePath.value
        editor.findViewById<View>(R.id.beautify_cancel).performClick()
        idle()
        assertEquals(original, editor.shared.imagePath.value)
        assertNull(editor.supportFragmentManager.findFragmentByTag(BeautifyTools.AUTO.name))
        // assertNotEquals(true) passes for any result other than true.
        assertNotEquals(true, editor.shared.isActive())
    }
}
