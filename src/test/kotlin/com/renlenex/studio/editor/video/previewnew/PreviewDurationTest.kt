/*
 * Opens the video editor through the launcher's screen list and sets a project duration on the
 * view model's root layer. It then checks that the preview fragment shows that duration both in
 * the export time label and in the timeline ruler's labels. The main looper is idled after setting
 * the root so pending main-thread work runs before the views are read.
 */
package com.renlenex.studio.editor.video.previewnew

import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.renlenex.media.transcoder.model.Layer
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.editor.video.modelnew.ImageContents
import com.renlenex.studio.screens
import garteto.transcoder.Time
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreviewDurationTest {
    @Test
    fun theProjectsDurationSetsTheExportTimeAndTheRulerLabels() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Video editor" }.open(launcher)
        // The editor activity is built from the intent the launcher started, so it receives the
        // same extras as in the real flow.
        val activity = Robolectric.buildActivity(VideoEditorActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val preview = (activity.supportFragmentManager.findFragmentById(R.id.video_editor_nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as VideoPreviewFragment
        // 1 h 2 min 5 s: the minutes wrap at the hour
        activity.viewModel.rootLayer.value = Layer(ImageContents()).apply { setDuration(Time(3_725_000)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("02:05", preview.requireView().findViewById<TextView>(R.id.export_time).text.toString())
        // a second is 60 px, three 20 px steps: its labels are the second's thirds in frames
        assertEquals(listOf("0s", "10f", "20f", "1s"), preview.timelineController!!.timelineView.rulerView.ruler.stateFlow.value.labels)
    }
}
