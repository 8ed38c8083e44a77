/*
 * Exercises the teeth whitening tool through the editor activity. Apply swaps in a new image file
 * and closes the tool; cancel closes it and keeps the image. A wide synthetic image checks that
 * only the found tooth area is whitened. The tool is looked up as a fragment tagged with its enum
 * name, so a null lookup shows it was closed. The last test round-trips the saved state through a
 * Parcel.
 */
package com.ixmebex.studio.impl.teethWhiten

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Parcel
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.ixmebex.studio.impl.BeautifyEditorActivity
import com.ixmebex.studio.impl.idle
import com.ixmebex.studio.impl.openBeautifyFromLauncher
import com.ixmebex.studio.impl.shared
import com.ixmebex.studio.impl.teethWhiten.presentation.TeethWhiten
import com.ixmebex.studio.impl.teethWhiten.presentation.TeethWhitenFragment
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import java.io.File
import org.junit.Assert.assertEquals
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
class TeethWhitenTest {

    private fun openFromLauncher() = openBeautifyFromLauncher("Beautify: teeth whiten")

    /**
     * The cast is nullable, so once apply or cancel removes the fragment this yields null instead
     * of throwing.
     */
    private fun BeautifyEditorActivity.tool() = supportFragmentManager.findFragmentByTag(BeautifyTools.TEETH_WHITEN.name) as TeethWhitenFragment?

    @Test
    fun launcherOpensTeethWhitenAndApplyMakesTheWhitenedImageTheEditorsImage() {
        val editor = openFromLauncher()
        assertEquals(BeautifyTools.TEETH_WHITEN, editor.shared.openedTool.value)
        // Opening from the launcher leaves the state marked as auto cut.
        assertTrue(editor.tool()!!.getTeethViewModel().state.isAutoCutUsed)
        val original = editor.shared.imagePath.value

        editor.findViewById<View>(R.id.beautify_apply).performClick()
        idle()

        val result = editor.shared.imagePath.value!!
        assertNotEquals(original, result)
        // Only the file name after the last slash is checked, so the folder the result is written
        // to may vary.
        assertTrue(result.substringAfterLast('/').startsWith("teeth_whiten_"))
        assertNull(editor.tool())
        assertNull(editor.shared.openedTool.value)
    }

    @Test
    fun cancelClosesTeethWhitenAndKeepsTheImage() {
        val editor = openFromLauncher()
        val original = editor.shared.imagePath.value

        editor.findViewById<View>(R.id.beautify_cancel).performClick()
        idle()

        assertEquals(original, editor.shared.imagePath.value)
        assertNull(editor.tool())
        assertNull(editor.shared.openedTool.value)
    }

    @Test
    fun onlyTheFoundTeethAreWhitenedOnAnImageWiderThanTheMask() {
        // Wider than the 1024 px mask, so the found mask is scaled down into it and back up onto the image
        val image = Bitmap.createBitmap(1600, 400, Bitmap.Config.ARGB_8888)
        Canvas(image).apply {
            // Background is red 200, blue 110, a gap of 90; this area must come out unchanged.
            drawColor(Color.rgb(200, 140, 110))
            // The tooth block spans x 1000–1400 and y 100–300, with red 200 and blue 150; (1200,
            // 200) lies at its centre.
            drawRect(1000f, 100f, 1400f, 300f, Paint().apply { color = Color.rgb(200, 190, 150) })
        }
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val file = File(context.cacheDir, "teeth.png").also { f -> f.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val intent = Intent(context, BeautifyEditorActivity::class.java)
            .putExtra(BeautifyEditorActivity.EXTRA_TOOL, BeautifyTools.TEETH_WHITEN.name)
            .putExtra(BeautifyEditorActivity.EXTRA_IMAGE_PATH, file.path)
        // Started directly with the tool and image extras instead of from the launcher, so this
        // picture is the one edited. idle() lets the tool finish opening before it is used.
        val editor = Robolectric.buildActivity(BeautifyEditorActivity::class.java, intent).setup().get().also { idle() }
        // Whitening at full strength, so the tooth pixel moves far enough to pass the thresholds
        // below.
        editor.tool()!!.getTeethViewModel().setWhiten(100)

        editor.findViewById<View>(R.id.beautify_apply).performClick()
        idle()

        val after = BitmapFactory.decodeFile(editor.shared.imagePath.value)
        val tooth = after.getPixel(1200, 200)
        // The tooth started at blue 150 with a gap of 50, so whitening must both raise blue and
        // narrow the red-minus-blue gap.
        assertTrue(Color.blue(tooth) > 150 && Color.red(tooth) - Color.blue(tooth) < 50)
        // (300, 200) is outside the tooth block. Exact equality means the mask, once scaled back
        // up, does not spread onto it.
        assertEquals(image.getPixel(300, 200), after.getPixel(300, 200))
    }

    @Test
    fun savedStateKeepsEveryFieldInPlaceWithoutAMask() {
        val state = TeethWhiten(isBrushUsed = false, isAutoCutUsed = true, maskPath = null, size = 30, opacity = 80, hardness = 60, whiten = 40)
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        // Rewinds the parcel so reading starts where writing began.
        parcel.setDataPosition(0)
        // Equality covers every field, with maskPath null.
        assertEquals(state, TeethWhiten.createFromParcel(parcel))
        parcel.recycle()
    }
}
