/*
 * Drives VideoEditorActivity under Robolectric. Each test opens it through the launcher's screen
 * list and waits for a root layer, then works on the preview fragment, the tool navigation host
 * and the preview player. Projects are saved to and restored from one fixed folder through
 * ProjectRepo, so persistence is checked by reading that folder back.
 */
package com.renlenex.studio.editor.video.previewnew

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import android.media.MediaMetadataRetriever
import androidx.recyclerview.widget.RecyclerView
import garteto.audiosource.AudioSourceAdapter
import garteto.timeline.AudioLayerInfo
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import androidx.fragment.app.Fragment
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.renlenex.media.transcoder.model.Layer
import com.renlenex.studio.editor.tools.addobjects.core.SizedItem
import com.renlenex.picore.rendering.BlendMode
import androidx.test.core.app.ApplicationProvider
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.editor.core.CacheableBitmap
import com.renlenex.studio.R
import com.renlenex.studio.editor.video.main.ProjectRepo
import com.renlenex.studio.editor.video.music.MusicChooserFragment
import com.renlenex.studio.editor.video.music.MusicRecorderFragment
import com.renlenex.studio.editor.video.modelnew.ImageContents
import com.renlenex.studio.editor.video.navigationCordinator.ProjectVolumeControlNavCoordinator
import com.renlenex.studio.editor.video.view.timeline.main.TimelineMode
import com.renlenex.studio.screens
import com.renlenex.videomusic.MusicItem
import garteto.transcoder.Time
import garteto.videoeditor.PlaybackAction
import garteto.videoeditor.ProjectSaveAction
import garteto.videoeditor.SeekToLayerAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoEditorActivityTest {
    /**
     * Opens the editor as a user would: it clicks the launcher entry titled "Video editor", takes
     * the intent that click started and builds the activity from it.
     */
    private fun open(): VideoEditorActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val list = launcher.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val entry = screens.indexOfFirst { it.title == "Video editor" }
        list.performItemClick(list, entry, entry.toLong())
        val intent: Intent = shadowOf(launcher).nextStartedActivity
        val activity = Robolectric.buildActivity(VideoEditorActivity::class.java, intent).setup().get()
        // The root layer is not ready at setup, so this polls for up to five seconds, idling the
        // main looper every 10 ms. On timeout it returns with the root still null, and the
        // caller's asserts fail.
        val deadline = System.currentTimeMillis() + 5000
        while (activity.viewModel.rootLayer.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return activity
    }

    /**
     * The project folder that ProjectRepo reads and writes in these tests, under the app's files
     * directory.
     */
    private fun dir() = File(ApplicationProvider.getApplicationContext<Context>().filesDir, "video_projects/last")

    private fun VideoEditorActivity.preview() =
        (supportFragmentManager.findFragmentById(R.id.video_editor_nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as VideoPreviewFragment

    @Test
    fun backFromTheCanvasLeavesTheEditorAndARecreatedPreviewGetsItsItemsBack() {
        // A second activity is built from the first one's intent so that this controller can be
        // recreated. The item keyed by a fresh layer must survive recreation and reach the
        // preview's sized tool controller.
        val controller = Robolectric.buildActivity(VideoEditorActivity::class.java, open().intent).setup()
        val item = SizedItem()
        controller.get().viewModel.layerItems[Layer(ImageContents())] = item
        controller.recreate()
        assertEquals(listOf(item), controller.get().preview().sizedToolWrapper.controller.items)

        // Back on the canvas records "canvas" as the navigation source and finishes the activity.
        controller.get().onBackPressedDispatcher.onBackPressed()
        assertEquals("canvas", controller.get().viewModel.navigationSource)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun opensTheSavedProjectWithItsLayersSourcesAndDuration() {
        // The project is saved before the editor opens, so opening must restore it: one
        // SCREEN-blended layer with two points and source "s1" mapped to a clip path.
        val dir = dir()
        val root = Layer(ImageContents())
        root.layers += Layer(ImageContents().apply { source = "s1"; points = listOf(PointF(1f, 2f), PointF(3f, 4f)) }, BlendMode.SCREEN)
            .apply { setStartTime(Time(1000)); setDuration(Time(4000)) }
        ProjectRepo(dir).save(root, mapOf("s1" to "/clip.mp4"))
        val activity = open()
        val viewModel = activity.viewModel
        // The layer starts at 1000 and lasts 4000, so it ends at 5000 ms, which the export label
        // shows as 00:05.
        assertEquals("00:05", activity.preview().requireView().findViewById<TextView>(R.id.export_time).text.toString())
        val layer = viewModel.rootLayer.value!!.layers.single()
        assertEquals(BlendMode.SCREEN, layer.blendMode)
        assertEquals(listOf(PointF(1f, 2f), PointF(3f, 4f)), (layer.contents as ImageContents).points)
        assertEquals(mapOf("s1" to "/clip.mp4"), viewModel.sourceStorage)
        assertEquals(1, viewModel.previewPlayer.exoPlayer.mediaItemCount)
    }

    @Test
    fun seeksAroundALayerAndSavesTheProjectWithItsMusicAndEditedPicture() {
        val viewModel = open().viewModel
        val layer = Layer(ImageContents()).apply { setStartTime(Time(2000)); setDuration(Time(3000)) }
        SeekToLayerAction(viewModel, true, layer).invoke()
        // Seeking forward from a layer that starts at 2000 and lasts 3000 lands at 5100, 100 ms
        // past its end. Seeking back lands at 1900, 100 ms before its start.
        assertEquals(5100L, viewModel.previewPlayer.exoPlayer.currentPosition)
        SeekToLayerAction(viewModel, false, layer).invoke()
        assertEquals(1900L, viewModel.previewPlayer.exoPlayer.currentPosition)

        viewModel.rootLayer.value!!.addLayer(layer, 0)
        viewModel.musicItem = MusicItem("a", "https://x/song.mp3", null, 1.0, "m1", null, "Song")
        val picture = File(dir(), "photo.png")
        // Saving at position 500 with an edited bitmap seeks the player to 500 and writes the
        // bitmap to its file. It also stores the music and the layer, whose restored time is 5000,
        // its start plus its duration.
        ProjectSaveAction(viewModel, 500L, CacheableBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), picture, false)).invoke()
        assertEquals(500L, viewModel.previewPlayer.exoPlayer.currentPosition)
        assertTrue(picture.exists())
        val saved = ProjectRepo(dir())
        assertEquals("m1", saved.restoreMusic()?.id)
        assertEquals(5000L, runBlocking { saved.restoreLayer(true) }.layer.layers.single().time.value)
    }

    @Test
    fun playingOnFromALayerTakesTheClipAsMusicSeeksPastItAndSaves() {
        val viewModel = open().viewModel
        val layer = Layer(ImageContents()).apply { setStartTime(Time(2000)); setDuration(Time(3000)) }
        viewModel.rootLayer.value!!.addLayer(layer, 0)
        viewModel.musicItem = MusicItem("a", "/song.mp3", null, 1.0, "m1", null, "Song")
        // Playing from the layer with the clip's audio info makes that clip the player's music and
        // seeks to 5100, as a forward seek does. It also saves the music item so that ProjectRepo
        // restores it.
        PlaybackAction(viewModel.previewPlayer, AudioLayerInfo("/song.mp3"), viewModel, layer, 0).invoke()
        assertEquals("/song.mp3", viewModel.previewPlayer.music?.path)
        assertEquals(5100L, viewModel.previewPlayer.exoPlayer.currentPosition)
        assertEquals("m1", ProjectRepo(dir()).restoreMusic()?.id)
    }

    @Test
    fun theVoiceOverToolRecordsOnceAllowedAndItsRecordingBecomesTheMusic() {
        val activity = open()
        // The voice-over button opens the recorder in the tool navigation host. Idling the looper
        // lets that navigation finish before the fragment is looked up.
        activity.preview().requireView().findViewById<View>(R.id.voice_over_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tools = activity.supportFragmentManager.findFragmentById(R.id.video_tool_nav_host) as NavHostFragment
        val recorder = tools.childFragmentManager.primaryNavigationFragment as MusicRecorderFragment
        val button = recorder.requireView().findViewById<View>(R.id.record_button)
        // Without RECORD_AUDIO the click leaves recording at NOT_STARTED. Once the permission is
        // granted, the next click starts recording together with playback.
        button.performClick()
        assertEquals(MusicRecorderFragment.RecordingState.NOT_STARTED, recorder.recordingState)
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        button.performClick()
        assertTrue(activity.viewModel.previewPlayer.exoPlayer.playWhenReady)
        button.performClick()
        assertEquals(MusicRecorderFragment.RecordingState.PAUSED, recorder.recordingState)
        assertEquals(listOf("pause"), recorder.actionLog.value)
        // The state is forced to COMPLETE so that the next click finishes recording. The recording
        // becomes the music item with id "voice_over.m4a", and the tool host returns to
        // noVideoTool.
        recorder.setRecordingState(MusicRecorderFragment.RecordingState.COMPLETE)
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("voice_over.m4a", activity.viewModel.musicItem?.id)
        assertEquals(R.id.noVideoTool, tools.navController.currentDestination?.id)
    }

    @Test
    fun theAudioToolListsTheMusicAndClipsWithTheirLengths() {
        // Registers a 63000 ms duration for the music path so the metadata lookup has a length to
        // report, shown below as 1:03.
        ShadowMediaMetadataRetriever.addMetadata("/song.mp3", MediaMetadataRetriever.METADATA_KEY_DURATION, "63000")
        val activity = open()
        activity.viewModel.musicItem = MusicItem("a", "/song.mp3", null, 63.0, "m1", null, "Song")
        activity.viewModel.previewPlayer.setClip(AudioLayerInfo("/clip.mp4"), 0)
        activity.preview().requireView().findViewById<View>(R.id.audio_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.audio_sources)
        val deadline = System.currentTimeMillis() + 5000
        // Durations are filled in after the list appears, so this polls for up to five seconds
        // until the first row has one.
        while ((list.adapter as AudioSourceAdapter?)?.data?.rows?.first()?.durationMs == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Measuring and laying out the list makes the RecyclerView create child views, so the rows
        // can be read.
        list.measure(0, 0); list.layout(0, 0, 500, 500)
        val rows = (0 until list.childCount).map { (list.getChildAt(it).findViewById<TextView>(R.id.audio_source_title).text.toString()) }
        // The music row, titled by the item's name, comes first, followed by the clip row, titled
        // by its file name.
        assertEquals(listOf("Song", "clip.mp4"), rows)
        assertEquals("1:03", list.getChildAt(0).findViewById<TextView>(R.id.audio_source_duration).text.toString())
    }

    @Test
    fun colourPickingTurnsThePreviewIntoThePickerAndSeekingEndsIt() {
        val activity = open()
        val preview = activity.preview()
        val view = preview.requireView()
        // COLOR_PICKING shows the timeline, hides the bottom panel and disables the tool view. It
        // also makes the player pause at item ends and marks the picker active.
        preview.viewModel.timelineMode.value = TimelineMode.COLOR_PICKING
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.timeline_layout).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.bottom_panel).visibility)
        assertFalse(view.findViewById<View>(R.id.preview_tool_view).isEnabled)
        assertTrue(preview.viewModel.previewPlayer.exoPlayer.pauseAtEndOfMediaItems)
        assertEquals(true, preview.viewModel.colorPickerActive.value)
        // The picker panel is only checked after the main looper has advanced 250 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.color_picker_panel).visibility)
        // Switching to ACTION_SEEK ends picking: the picker turns inactive and the timeline is
        // hidden again.
        preview.viewModel.timelineMode.value = TimelineMode.ACTION_SEEK
        assertEquals(false, preview.viewModel.colorPickerActive.value)
        assertEquals(View.GONE, view.findViewById<View>(R.id.timeline_layout).visibility)
    }

    @Test
    fun theVolumeToolsBackLeavesTheToolAfterOfferingThePress() {
        val activity = open()
        val tools = (activity.supportFragmentManager.findFragmentById(R.id.video_tool_nav_host) as NavHostFragment).navController
        // Replaces the tool host's graph with two empty placeholder routes, so the back handler
        // runs without the real tool screens.
        tools.graph = tools.createGraph(startDestination = "tools") { fragment<Fragment>("tools"); fragment<Fragment>("volume") }
        tools.navigate("volume")
        val offered = mutableListOf<Any?>()
        val coordinator = get<ProjectVolumeControlNavCoordinator>(ProjectVolumeControlNavCoordinator::class.java)
        // The coordinator reports the press as handled, pops back to "tools" and passes its
        // closeActionType to the callback exactly once.
        assertTrue(coordinator.handleOnBackPressed(activity) { offered += it })
        assertEquals("tools", tools.currentDestination?.route)
        assertEquals(listOf<Any?>(coordinator.closeActionType), offered)
    }

    @Test
    fun aFreeTrackTappedInTheMusicListBecomesTheVideosMusic() {
        val activity = open()
        val chooser = MusicChooserFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, chooser).commitNow()
        // isPaid is false, so tapping this track in the list sets it as the video's music.
        val track = MusicItem(null, "song.mp3", null, null, "song", null, "Song", isPaid = false)
        chooser.musicsAdapter.submit(listOf(track))
        val list = chooser.requireView() as RecyclerView
        // Exact 500×500 specs give the list room to lay out the submitted row, so its first child
        // exists to be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 500, 500)
        list.getChildAt(0).performClick()
        assertEquals(track, activity.viewModel.musicItem)
    }
}
