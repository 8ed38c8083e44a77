/*
 * Opens BlooperActivity the way the launcher does, by clicking the Blooper editor entry and
 * replaying the intent it starts. Three behaviours are checked. The activity finishes without the
 * storage permission. With it, the preview has a player, and a tap returns Ghost mode to Preview.
 * Video paths passed in the intent become back-to-back tracks whose sizes follow rotation
 * metadata. Permissions and video metadata are set on Robolectric shadows before the activity is
 * built.
 */
package com.renlenex.video.blooper

import android.app.Application
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.util.SizeF
import android.view.ViewGroup
import android.widget.ListView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.permission.Permission
import com.renlenex.studio.screens
import com.renlenex.video.blooper.blooperFragments.BlooperPreviewFragment
import com.renlenex.video.blooper.enums.Mode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever

@RunWith(RobolectricTestRunner::class)
class BlooperActivityTest {
    private fun launcherIntent(): Intent {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The launcher's content view holds a ListView of screens. Clicking the row at the entry's
        // index makes the launcher start the editor, and the shadow records that intent.
        val list = launcher.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val entry = screens.indexOfFirst { it.title == "Blooper editor" }
        list.performItemClick(list, entry, entry.toLong())
        return shadowOf(launcher).nextStartedActivity
    }

    private fun grantStorage() = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        .grantPermissions(Permission.STORAGE_PERMISSION.permission)

    /**
     * Builds the activity and idles the looper so navigation has created its start destination,
     * which is then taken from the nav host as the preview fragment.
     */
    private fun open(intent: Intent): BlooperPreviewFragment {
        val activity = Robolectric.buildActivity(BlooperActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as BlooperPreviewFragment
    }

    @Test
    fun closesWithoutTheStoragePermission() {
        assertTrue(Robolectric.buildActivity(BlooperActivity::class.java, launcherIntent()).setup().get().isFinishing)
    }

    @Test
    fun showsThePreviewWithItsPlayerAndATapGoesBackToTheStart() {
        grantStorage()
        val preview = open(launcherIntent())
        assertNotNull(preview.viewModel.player.exoPlayer)
        preview.viewModel.setMode(Mode.Ghost)
        preview.requireView().findViewById<android.view.View>(R.id.bePlayerView).performClick()
        assertEquals(Mode.Preview, preview.viewModel.mode.value)
    }

    @Test
    fun eachVideoIsAClipStartingWhereTheOneBeforeEnds() {
        grantStorage()
        listOf("/a.mp4" to "3000", "/b.mp4" to "2000").forEach { (path, duration) ->
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, duration)
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920")
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080")
        }
        ShadowMediaMetadataRetriever.addMetadata("/b.mp4", MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90")
        val tracks = open(launcherIntent().putStringArrayListExtra("blooper_video_paths", arrayListOf("/a.mp4", "/b.mp4")))
            .viewModel.tracks
        // The second clip starts at 3000, where the 3000 ms first clip ends. Its 90 degree
        // rotation swaps the size to 1080x1920, and 3000 plus 2000 gives the last end time of
        // 5000.
        assertEquals(listOf(0L, 3000L), tracks.map { it.startTime })
        assertEquals(listOf(SizeF(1920f, 1080f), SizeF(1080f, 1920f)), tracks.map { it.size })
        assertEquals(5000L, tracks.last().endTime)
    }
}
