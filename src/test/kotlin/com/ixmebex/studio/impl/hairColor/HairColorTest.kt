/*
 * Tests the hair colour tool in the beautify editor. The cases are opening from the launcher and
 * applying, moving the tool to brush mode after a failed hair search, cancelling, colouring only
 * the found hair on an image wider than the mask, undo and redo of the mask, and parcelling the
 * saved HairColor state. The tests reach the tool through its fragment, found by the HAIR_COLOR
 * name as its tag, and through its view model. Two tests open the editor directly on a drawn image
 * instead of the launcher's image, so the hair's place in it is known.
 */
package com.ixmebex.studio.impl.hairColor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Parcel
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.ixmebex.studio.impl.BeautifyEditorActivity
import com.ixmebex.studio.impl.idle
import com.ixmebex.studio.impl.openBeautifyFromLauncher
import com.ixmebex.studio.impl.shared
import com.ixmebex.studio.impl.hairColor.presentor.HairColor
import com.ixmebex.studio.impl.hairColor.presentor.HairColorFragment
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode
import garteto.callbacks5.HairColorResultHandler
import org.robolectric.shadows.ShadowToast
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HairColorTest {

    /**
     * Each launcher test opens the editor through this label.
     */
    private fun openFromLauncher() = openBeautifyFromLauncher("Beautify: hair colour")

    /**
     * Returns null once the tool has closed, which the apply and cancel tests check.
     */
    private fun BeautifyEditorActivity.tool() = supportFragmentManager.findFragmentByTag(BeautifyTools.HAIR_COLOR.name) as HairColorFragment?

    @Test
    fun launcherOpensHairColourAndApplyMakesTheColouredImageTheEditorsImage() {
        val editor = openFromLauncher()
        assertEquals(BeautifyTools.HAIR_COLOR, editor.shared.openedTool.value)
        // On opening, the automatic cut has already been used and the fade and top controls are
        // enabled.
        assertTrue(editor.tool()!!.viewModel().state.isAutoCutUsed)
        assertTrue(editor.findViewById<View>(R.id.hair_color_fade).isEnabled)
        assertTrue(editor.findViewById<View>(R.id.hair_color_top).isEnabled)
        val original = editor.shared.imagePath.value

        editor.findViewById<View>(R.id.beautify_apply).performClick()
        idle()

        // Apply must write a new file whose name starts with hair_color_, make it the shared
        // image, remove the fragment and clear openedTool.
        val result = editor.shared.imagePath.value!!
        assertNotEquals(original, result)
        assertTrue(result.substringAfterLast('/').startsWith("hair_color_"))
        assertNull(editor.tool())
        assertNull(editor.shared.openedTool.value)
    }

    @Test
    fun aFailedHairSearchSendsTheToolToTheBrushWithAHintOnlyOnce() {
        val editor = openFromLauncher()
        val tool = editor.tool()!!
        // The handler is given an error, and the tool is then expected to switch to BRUSH, show
        // the modes bar and toast the brush hint.
        HairColorResultHandler(tool, 1).invoke(IllegalStateException("no hair model"))
        idle()
        assertEquals(ToolMode.BRUSH, tool.viewModel().drawerState.toolMode())
        assertTrue(editor.findViewById<View>(R.id.hair_color_modes).isShown)
        assertEquals("Brush across your hair to change the color", ShadowToast.getTextOfLatestToast())

        // After the toasts are reset, a second failure must toast nothing, so the hint appears
        // only once.
        ShadowToast.reset()
        HairColorResultHandler(tool, 1).invoke(IllegalStateException())
        idle()
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun cancelClosesHairColourAndKeepsTheImage() {
        val editor = openFromLauncher()
        val original = editor.shared.imagePath.value

        editor.findViewById<View>(R.id.beautify_cancel).performClick()
        idle()

        // Cancel must keep the same image path and remove the fragment.
        assertEquals(original, editor.shared.imagePath.value)
        assertNull(editor.tool())
    }

    /**
     * A 1600 by 400 skin-toned image with a dark rgb(40, 40, 40) block from x 1000 to 1600 and y 0
     * to 200 as the hair; (1300, 100) lies in the hair and (300, 300) in the skin.
     */
    private val image = Bitmap.createBitmap(1600, 400, Bitmap.Config.ARGB_8888).apply {
        Canvas(this).apply {
            drawColor(Color.rgb(220, 180, 150))
            drawRect(1000f, 0f, 1600f, 200f, Paint().apply { color = Color.rgb(40, 40, 40) })
        }
    }

    /** The editor opened on [image], with hair in its top right. */
    private fun openOnImage(): BeautifyEditorActivity {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // PNG is lossless, so the file's pixels match the bitmap the tests compare against.
        val file = File(context.cacheDir, "hair.png").also { f -> f.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val intent = Intent(context, BeautifyEditorActivity::class.java)
            .putExtra(BeautifyEditorActivity.EXTRA_TOOL, BeautifyTools.HAIR_COLOR.name)
            .putExtra(BeautifyEditorActivity.EXTRA_IMAGE_PATH, file.path)
        // setup moves the activity through create, start and resume, and idle lets the tool open
        // on the given image.
        return Robolectric.buildActivity(BeautifyEditorActivity::class.java, intent).setup().get().also { idle() }
    }

    @Test
    fun onlyTheFoundHairIsColouredOnAnImageWiderThanTheMask() {
        // Wider than the 1024 px mask, so the found mask is scaled down into it and back up onto the image
        val editor = openOnImage()
        editor.tool()!!.viewModel().setFade(100)

        editor.findViewById<View>(R.id.beautify_apply).performClick()
        idle()

        val after = BitmapFactory.decodeFile(editor.shared.imagePath.value)
        val hair = after.getPixel(1300, 100)
        // Tinted red, and still dark
        assertTrue(Color.red(hair) > Color.blue(hair) + 30 && (Color.red(hair) + Color.green(hair) + Color.blue(hair)) / 3 < 80)
        assertEquals(image.getPixel(300, 300), after.getPixel(300, 300))
    }

    @Test
    fun undoPutsBackTheMaskWithoutHairAndRedoTheFoundOne() {
        val editor = openOnImage()
        val preview = editor.findViewById<ImageView>(R.id.hair_color_preview)
        // Always waits 100 rounds of 20 ms, about two seconds, for the preview to redraw, then
        // reads the hair pixel from the preview's bitmap.
        fun hairPixel(): Int {
            repeat(100) { Thread.sleep(20); idle() }
            return (preview.drawable as BitmapDrawable).bitmap.getPixel(1300, 100)
        }
        val coloured = hairPixel()
        assertNotEquals(image.getPixel(1300, 100), coloured)

        // Undo must bring back a preview with the original hair pixel, enable redo and disable
        // undo.
        editor.findViewById<View>(R.id.hair_color_undo).performClick()
        assertEquals(image.getPixel(1300, 100), hairPixel())
        assertTrue(editor.findViewById<View>(R.id.hair_color_redo).isEnabled)
        assertFalse(editor.findViewById<View>(R.id.hair_color_undo).isEnabled)

        editor.findViewById<View>(R.id.hair_color_redo).performClick()
        assertEquals(coloured, hairPixel())
    }

    @Test
    fun savedStateKeepsEveryFieldInPlaceWithoutAMask() {
        // maskPath is null and the other fields all hold different values, so a field written or
        // read in the wrong place makes the equality fail.
        val state = HairColor(isBrushUsed = true, isAutoCutUsed = false, maskPath = null, saturation = 90, size = 30, opacity = 80, hardness = 60, fade = 40, color = "#112233")
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        // The read position must go back to 0 before createFromParcel reads what was written.
        parcel.setDataPosition(0)
        assertEquals(state, HairColor.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
