/*
 * Runs a blooper export end to end under Robolectric's media shadows, reads the file it writes,
 * then checks the service's edge cases directly. Two one-second 640x360 clips are registered, and
 * only the second has an audio track. The activity receives both paths, the test navigates to the
 * bubbles screen and presses export, then waits on the shared view model's exportedPath. The
 * written file is checked line by line: a video header, one line per frame, and a final audio
 * line.
 */
package com.renlenex.studio.editor.video.blooper.services

import android.app.Application
import android.content.Intent
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.renlenex.studio.permission.Permission
import com.renlenex.video.blooper.BlooperActivity
import com.renlenex.video.blooper.R
import com.renlenex.video.blooper.blooperFragments.BlooperBubblesFragment
import com.renlenex.video.blooper.viewmodels.BlooperViewModel
import androidx.lifecycle.lifecycleScope
import com.renlenex.media.transcoder.model.VisualLayer
import garteto.project.ProjectUseCase
import garteto.settings.RemoteSettings
import garteto.transcoder.Time
import garteto.transcoder.VideoContents
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class ExporterServiceImplTest {
    @Test
    fun exportFromTheBlooperEditorWritesTheClipsOneAfterAnotherAndReportsProgressToTheEnd() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Permission.STORAGE_PERMISSION.permission)
        listOf("/a.mp4", "/b.mp4").forEach { path ->
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640")
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360")
        }
        val sound = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1)
        // Only /b.mp4 gets an AAC track and /a.mp4 has none, which sets up the looped-sound case
        // checked at the end.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("/b.mp4"), sound, ByteArray(0))
        val intent = Intent(app, BlooperActivity::class.java)
            .putStringArrayListExtra(BlooperViewModel.VIDEO_PATHS_KEY, arrayListOf("/a.mp4", "/b.mp4"))
        val activity = Robolectric.buildActivity(BlooperActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        host.navController.navigate(R.id.blooperBubblesFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val bubbles = host.childFragmentManager.primaryNavigationFragment as BlooperBubblesFragment
        bubbles.requireView().findViewById<View>(R.id.exportButton).performClick()

        val session = bubbles.sharedViewModel
        // Polls for up to 20 s, idling the main looper each round, until the export reports its
        // path.
        val deadline = System.currentTimeMillis() + 20_000
        while (session.exportedPath.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val lines = File(session.exportedPath.value!!).readLines()
        // Two 1000 ms clips give 2000 ms in total.
        assertEquals("video/avc 640x360 30 fps 2000 ms", lines[0])
        // 30 fps over 2 seconds gives 60 frame lines.
        assertEquals(60, lines.count { it.startsWith("frame ") })
        // Frame 29 sits at 966 ms (29 × 1000 / 30, cut down) and still belongs to clip 0, while
        // frame 30 starts clip 1 at exactly 1000 ms.
        assertTrue("frame 29 966 0" in lines && "frame 30 1000 1" in lines)
        // the first clip has no sound of its own: the second one's is looped under it, written before the end is told
        assertEquals("audio /b.mp4 0 0 1000 true", lines.last())
        // the mixed sound's share and the video's take the progress to the end
        assertEquals(1f, session.exportProgress.value, 1e-6f)
    }

    @Test
    fun nothingToCancelBeforeAnExportAndNoClipWithSoundFails() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val service = ExporterServiceImpl(RemoteSettings(app), ProjectUseCase(app))
        // The activity is only built, not set up, because the test needs nothing from it but a
        // lifecycleScope.
        val owner = Robolectric.buildActivity(BlooperActivity::class.java).get()
        // With no export started, cancel has nothing to stop and returns false.
        assertFalse(service.cancel(owner.lifecycleScope))
        val silent = VisualLayer().apply { setContents(VideoContents("/c.mp4", Time(1000), android.util.SizeF(1f, 1f), 1f, false)) }
        // No audio track is registered for /c.mp4, so searching the list for a file with audio
        // throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { runBlocking { service.findFileWithAudioTrack(listOf(silent)) } }
    }
}
