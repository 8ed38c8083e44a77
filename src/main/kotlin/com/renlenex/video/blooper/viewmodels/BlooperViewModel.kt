package com.renlenex.video.blooper.viewmodels

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.SizeF
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.renlenex.video.blooper.BEPlayer
import com.renlenex.video.blooper.enums.Mode
import com.renlenex.video.blooper.models.VideoTrack
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The blooper editor's session: the clips of the videos it was opened with, one after another, their player and the mode. */
class BlooperViewModel(private val state: SavedStateHandle) : ViewModel() {
    /** What the screens tell the session of their lifecycle. */
    enum class BlooperEvent { Pause, Resume, SaveInstance }

    val tracks: List<VideoTrack> = buildTracks(state.get<List<String>>(VIDEO_PATHS_KEY).orEmpty())
    val player = BEPlayer(null, tracks).apply { resumePositionMs = state[POSITION_KEY] ?: 0L }

    private val modeState = MutableStateFlow(Mode.Preview)
    val mode: StateFlow<Mode> = modeState

    /** The frame shown before the video plays: the first frame of the first clip. */
    val currentImage = MutableLiveData<Bitmap?>(tracks.firstOrNull()?.let { frameAt(it.path) })

    private var playingBeforePause = false

    /** Back to the start: the preview mode, the timeline at 0. */
    fun resetToInitial() {
        modeState.value = Mode.Preview
        player.exoPlayer?.seekTo(0, 0L)
    }

    fun setMode(mode: Mode) {
        modeState.value = mode
    }

    /** Pauses the video while the screen is away and plays it again when it comes back; keeps the position with the saved state. */
    fun onSaveInstanceState(event: BlooperEvent) {
        val exoPlayer = player.exoPlayer
        when (event) {
            BlooperEvent.Pause -> {
                playingBeforePause = exoPlayer?.isPlaying == true
                exoPlayer?.pause()
            }
            BlooperEvent.Resume -> if (playingBeforePause) exoPlayer?.play()
            BlooperEvent.SaveInstance -> state[POSITION_KEY] = player.positionMs
        }
    }

    companion object {
        const val VIDEO_PATHS_KEY = "blooper_video_paths"
        private const val POSITION_KEY = "blooper_position_ms"

        /**
         * One clip a video: its length, its size as shown (turned by its rotation), each starting where the one before
         * ends. A video that can't be read is left out.
         */
        fun buildTracks(paths: List<String>): List<VideoTrack> {
            var start = 0L
            return paths.mapIndexedNotNull { index, path ->
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(path)
                    fun read(key: Int) = retriever.extractMetadata(key)?.toLongOrNull() ?: 0L
                    val duration = read(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    val rotation = read(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION).toFloat()
                    val width = read(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toFloat()
                    val height = read(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toFloat()
                    val size = if (rotation % 180f == 0f) SizeF(width, height) else SizeF(height, width)
                    VideoTrack(start, duration, size, path, rotation, 0L, index.toString()).also { start += duration }
                } catch (e: RuntimeException) {
                    null
                } finally {
                    retriever.release()
                }
            }
        }

        private fun frameAt(path: String): Bitmap? {
            val retriever = MediaMetadataRetriever()
            return try {
                retriever.setDataSource(path)
                retriever.getFrameAtTime(0)
            } catch (e: RuntimeException) {
                null
            } finally {
                retriever.release()
            }
        }
    }
}
