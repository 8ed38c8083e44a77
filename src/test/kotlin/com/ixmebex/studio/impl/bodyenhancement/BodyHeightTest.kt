/*
 * Checks the body height tool's stretch. A full step on the launcher's image adds half of the part
 * between its lines. On a very tall image the stretch stops at a height limit, and a message is
 * shown when a step first hits it.
 */
package com.ixmebex.studio.impl.bodyenhancement

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ixmebex.studio.impl.BeautifyEditorActivity
import com.ixmebex.studio.impl.idle
import com.ixmebex.studio.impl.openBeautifyFromLauncher
import com.ixmebex.studio.impl.shared
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BodyHeightTest {

    /**
     * The non-null cast makes the test fail at once if no fragment has this tag.
     */
    private fun BeautifyEditorActivity.tool() = supportFragmentManager.findFragmentByTag(BeautifyTools.BODY_HEIGHT.name) as BodyHeightFragment

    private fun BeautifyEditorActivity.apply() {
        findViewById<View>(R.id.beautify_apply).performClick()
        idle()
    }

    @Test
    fun launcherOpensBodyHeightAndTheFullStretchMakesThePartBetweenTheLinesHalfAgainTaller() {
        val editor = openBeautifyFromLauncher("Beautify: body height")
        editor.tool().setStep(100)
        editor.apply()
        // 400 px, the middle half of it stretched by half: 500 px
        assertEquals(500, BitmapFactory.decodeFile(editor.shared.imagePath.value).height)
    }

    @Test
    fun aStretchPastTheHighestImageStopsThereAndSaysSoOnce() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // 20 × 3500 px, so the height is what a full stretch pushes past the limit.
        val file = File(context.cacheDir, "tall.png").also { f -> f.outputStream().use { Bitmap.createBitmap(20, 3500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // The editor is started straight on the body height tool with this file, without going
        // through the launcher.
        val intent = Intent(context, BeautifyEditorActivity::class.java)
            .putExtra(BeautifyEditorActivity.EXTRA_TOOL, BeautifyTools.BODY_HEIGHT.name)
            .putExtra(BeautifyEditorActivity.EXTRA_IMAGE_PATH, file.path)
        val editor = Robolectric.buildActivity(BeautifyEditorActivity::class.java, intent).setup().get().also { idle() }
        val message = editor.findViewById<TextView>(R.id.body_height_limit)

        editor.tool().setStep(100)
        assertEquals(editor.getString(R.string.beautify_body_height_max), message.text)
        // Cleared so that a second showing would be visible. By the first test's proportion, step
        // 90 still asks for 3500 + 0.9 × 875 ≈ 4288 px, past 4096, yet the message stays empty.
        message.text = ""
        editor.tool().setStep(90)
        assertEquals("", message.text)

        editor.apply()
        // A full stretch would give 3500 + 875 = 4375 px, so the saved image stops at the 4096
        // limit.
        assertEquals(4096, BitmapFactory.decodeFile(editor.shared.imagePath.value).height)
    }
}
