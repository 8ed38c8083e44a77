/*
 * Records a voice-over into one fixed file in the app's files folder while the preview plays.
 * setRecordingState is the one place that moves between states, and it drives the MediaRecorder
 * and the preview player together before it updates the button's label. recordingActionBlock
 * reacts to the player stopping: once playback has reached its end, it completes the recording.
 * onComplete turns the file into a local, unpaid MusicItem and passes it to the navigation
 * coordinator. The recorder is created on the first start and freed in onDestroyView.
 */
package com.renlenex.studio.editor.video.music

import android.media.MediaRecorder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.exoplayer2.Player
import com.renlenex.studio.R
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.editor.video.main.VideoBaseFragment
import com.renlenex.studio.editor.video.main.VideoMainViewModel
import com.renlenex.studio.editor.video.navigationCordinator.MusicRecorderNavCoordinator
import com.renlenex.videomusic.MusicItem
import garteto.events.AnalyticsEvent
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.io.File

/**
 * The video editor's voice-over tool: its button records from the microphone while the preview plays (record,
 * pause, resume; the end of the video completes it), and the completed recording becomes the project's music.
 */
class MusicRecorderFragment : VideoBaseFragment() {
    /**
     * The button's label follows this state: record, pause, resume, then done.
     */
    enum class RecordingState { NOT_STARTED, RECORDING, PAUSED, COMPLETE }

    val videoEditor: VideoMainViewModel by activityViewModel()
    private val navCoordinator: MusicRecorderNavCoordinator by inject()

    /**
     * Changed only through setRecordingState, so the recorder, the player and the label stay in
     * step.
     */
    private var state = RecordingState.NOT_STARTED
    val recordingState: RecordingState get() = state

    /** What the user did while recording (pauses), sent with the recording's analytics. */
    val actionLog = MutableStateFlow(mutableListOf<String>())

    /** The preview reaching its end while recording completes the recording. */
    val recordingActionBlock: (Boolean) -> Unit = { playing ->
        if (!playing && state == RecordingState.RECORDING && videoEditor.previewPlayer.exoPlayer.playbackState == Player.STATE_ENDED) {
            // All three checks must hold: the player has stopped, a recording is running and the
            // player is at its end. A stop anywhere before the end leaves the recording running.
            setRecordingState(RecordingState.COMPLETE)
        }
    }

    private var recorder: MediaRecorder? = null
    /**
     * Built anew on each access, so it needs an attached context. Every recording, and the
     * MusicItem made from it, use this same path.
     */
    private val recording get() = File(requireContext().filesDir, "voice_over.m4a")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.music_recorder_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.record_button).setOnClickListener(RecorderClickListener(this))
        navCoordinator.registerBackPressedDispatcher(this, null)
        showState()
    }

    /**
     * Runs the recorder and player actions first and stores the new state last, so the RECORDING
     * branch still sees whether it is coming from PAUSED.
     */
    fun setRecordingState(newState: RecordingState) {
        val player = videoEditor.previewPlayer
        when (newState) {
            RecordingState.RECORDING -> {
                // Only a paused recording resumes; from any other state a new recorder is started
                // on the same file.
                if (state == RecordingState.PAUSED) recorder?.resume() else startRecorder()
                // The player starts after the recorder, so the voice is captured from the video's
                // first frame played.
                player.playVideo()
            }
            RecordingState.PAUSED -> {
                // A recorder that was never started is null, so pausing then only pauses the
                // player.
                recorder?.pause()
                player.pauseVideo()
            }
            RecordingState.COMPLETE -> {
                recorder?.stop()
                // Detaching the callback stops a later end of playback from completing the
                // recording again.
                player.playerRow.removeCallback(recordingActionBlock)
            }
            RecordingState.NOT_STARTED -> Unit
        }
        state = newState
        showState()
    }

    /** The recording becomes the project's music, and the tool closes. */
    fun onComplete() {
        // The player's position is in milliseconds, so 12500 ms is reported as 12.5 seconds.
        trackAction(videoEditor.previewPlayer.exoPlayer.currentPosition / 1000.0, "done")
        val item = MusicItem(null, recording.path, null, null, recording.name, null, getString(R.string.music_recorder_title), isPaid = false, localFile = true)
        // What happens next is up to the coordinator; AudioToolsNavCoordinator sets the item as
        // the project's music and goes back.
        navCoordinator.onMusicSelected(this, item)
    }

    /**
     * Sends a copy of the action log taken at this moment, together with the action's name and
     * duration.
     */
    fun trackAction(durationSeconds: Double, action: String) {
        AnalyticUtils.getInstance(this).track(
            AnalyticsEvent("voice_over_action").addParam(action, "action").addParam(durationSeconds, "duration")
                .addParam(actionLog.value.toList(), "actions")
        )
    }

    override fun onDestroyView() {
        // Detached here so the player no longer calls this fragment once its view is gone.
        videoEditor.previewPlayer.playerRow.removeCallback(recordingActionBlock)
        // Releasing the recorder frees the microphone; nulling it stops later state changes from
        // using a released recorder.
        recorder?.release()
        recorder = null
        super.onDestroyView()
    }

    private fun startRecorder() {
        // The MediaRecorder constructor with no arguments is deprecated on newer Android versions.
        @Suppress("DEPRECATION")
        recorder = MediaRecorder().apply {
            // MediaRecorder requires this order (source, format, encoder, file, prepare, start); a
            // step out of order throws IllegalStateException.
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(recording.path)
            prepare()
            start()
        }
    }

    private fun showState() {
        // Does nothing while there is no view; onViewCreated calls it again so a recreated view
        // gets the current label.
        view?.findViewById<Button>(R.id.record_button)?.setText(
            when (state) {
                RecordingState.NOT_STARTED -> R.string.music_recorder_record
                RecordingState.RECORDING -> R.string.music_recorder_pause
                RecordingState.PAUSED -> R.string.music_recorder_resume
                RecordingState.COMPLETE -> R.string.music_recorder_done
            }
        )
    }
}
