/*
 * Opens the video editor through its launcher entry and takes the VideoPreviewFragment from the
 * nav host. It shows a watermark from an unreachable URL, then feeds WatermarkImageCallback a
 * failure and afterwards a success. It checks that the failure swaps the image request and that
 * the success places the watermark view using the given size, matrix and alpha.
 */
package garteto.callbacks6

import android.graphics.Matrix
import android.os.Looper
import android.util.SizeF
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.facebook.drawee.controller.AbstractDraweeController
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.editor.video.previewnew.VideoEditorActivity
import com.renlenex.studio.editor.video.previewnew.VideoPreviewFragment
import com.renlenex.studio.screens
import garteto.watermark.WatermarkParams
import garteto.watermarkimage.WatermarkImageCallback
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WatermarkLoadRunnableTest {
    @Test
    fun aWatermarkThatFailsAtItsUrlFallsBackToTheBundledOneWhichIsPlacedOnceLoaded() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Video editor" }.open(launcher)
        // The launcher only starts an intent, so the editor activity is built by hand from that
        // started intent.
        val activity = Robolectric.buildActivity(VideoEditorActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val preview = (activity.supportFragmentManager.findFragmentById(R.id.video_editor_nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as VideoPreviewFragment
        val size = SizeF(200f, 50f)
        // Scale 2 followed by a translation of (30, 40) gives the values 2, 0, 30 / 0, 2, 40 / 0,
        // 0, 1. This is where the expected scale and translation below come from.
        val matrix = FloatArray(9).also { Matrix().apply { setScale(2f, 2f); postTranslate(30f, 40f) }.getValues(it) }
        val view = preview.watermarkHolder!!.videoWatermarkView
        preview.showWatermark("https://watermark.invalid/w.png", size, matrix, WatermarkParams(0.5f))
        shadowOf(Looper.getMainLooper()).idle()
        // The Drawee controller id identifies the current image request, so a different id later
        // shows that a new image was requested.
        val fromUrl = (view.controller as AbstractDraweeController<*, *>).id
        WatermarkImageCallback(preview, size, matrix, WatermarkParams(0.5f), 1).invoke(IOException("not found"))
        shadowOf(Looper.getMainLooper()).idle()
        // After the failure callback the view has a different controller, meaning another image
        // source was loaded.
        assertNotEquals(fromUrl, (view.controller as AbstractDraweeController<*, *>).id)
        WatermarkImageCallback(preview, size, matrix, WatermarkParams(0.5f), 2).invoke(null)
        assertEquals(View.VISIBLE, view.visibility)
        // Width 200 is the size's width, scaleX 2 and translation (30, 40) come from the matrix,
        // and alpha 0.5 comes from WatermarkParams.
        assertEquals(listOf(200, 2f, 30f, 40f, 0.5f), listOf(view.layoutParams.width, view.scaleX, view.translationX, view.translationY, view.alpha))
    }
}
