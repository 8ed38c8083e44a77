package com.renlenex.video.blooper.viewmodels

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.SizeF
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.chip.Chip
import com.renlenex.video.blooper.BEPlayer
import com.renlenex.video.blooper.analytics.BEEventsFactory
import com.renlenex.video.blooper.enums.Mode
import com.renlenex.video.blooper.models.BESentenceSegment
import com.renlenex.video.blooper.models.VideoTrack
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleCoroutineScope
import garteto.blooper.ExporterService
import kotlinx.coroutines.flow.transformWhile

/** The blooper editor's session: the clips of the videos it was opened with, one after another, their player and the mode. */
class BlooperViewModel(private val state: SavedStateHandle, private val exporter: ExporterService) : ViewModel() {
    /** What the screens tell the session of their lifecycle. */
    enum class BlooperEvent { Pause, Resume, SaveInstance }

    val tracks: List<VideoTrack> = buildTracks(state.get<List<String>>(VIDEO_PATHS_KEY).orEmpty())
    val player = BEPlayer(null, tracks).apply { resumePositionMs = state[POSITION_KEY] ?: 0L }

    private val modeState = MutableStateFlow(Mode.Preview)
    val mode: StateFlow<Mode> = modeState

    /** The frame shown before the video plays: the first frame of the first clip. */
    val currentImage = MutableLiveData<Bitmap?>(tracks.firstOrNull()?.let { frameAt(it.path) })

    private var playingBeforePause = false

    /** The sentences spoken in the videos, in order, each with its words; cut words and sentences are left out of the video. */
    val sentences = MutableStateFlow<MutableList<BESentenceSegment>>(ArrayList())

    /** Whether the video is to play; the player follows it. */
    val isVideoPlaying = MutableStateFlow(false)

    /** Whether the editor's controls are on. */
    val isControlActive = MutableStateFlow(true)

    /** The position on the edited timeline, followed while the video plays. */
    val currentTimeMs = MutableStateFlow(0L)

    /** The bubbles screen's state: the sentences as bubbles, the one playing, the camera's state and the hints. */
    val viewMode: StateFlow<Mode>
        get() = mode
    val playerCurrentTimeMs: StateFlow<Long>
        get() = currentTimeMs
    val segments: LiveData<MutableList<BESentenceSegment>> = sentences.asLiveData()
    val sentence: Flow<BESentenceSegment?> = combine(sentences, currentTimeMs) { list, time ->
        list.lastOrNull { !it.isRemoved && it.startMs <= time }
    }
    val isRecording = MutableStateFlow(false)
    val isFrontCamera = MutableStateFlow(true)
    val isPreviewFlipped = MutableStateFlow(false)
    val showVideoLibrary = MutableStateFlow(false)
    val enableExportButton = MutableStateFlow(true)
    val showSentenceHint = MutableStateFlow(false)
    val wordByWordEnabled = MutableStateFlow(false)
    val hintDelete = MutableSharedFlow<Unit>()

    init {
        viewModelScope.launch { isVideoPlaying.collect { if (it) player.start() else player.exoPlayer?.pause() } }
        viewModelScope.launch {
            player.isPlaying.collectLatest { playing ->
                do {
                    currentTimeMs.value = player.positionMs
                    delay(TIME_STEP_MS)
                } while (playing)
            }
        }
    }

    /**
     * Keeps the words of sentence [index] whose chips (ids are word indices) are unchecked and cuts the checked ones; a
     * sentence with every word cut is cut. The player then plays the edit, from the sentence's start when
     * [seekToSentence] is true, else from where it was.
     */
    fun applyWordChanges(context: Context, chips: List<Chip>, index: Int, seekToSentence: Boolean?) {
        val sentence = sentences.value[index]
        val words = sentence.words.mapIndexedTo(ArrayList()) { i, word ->
            word.copy(deleted = chips.firstOrNull { it.id == i }?.isChecked ?: word.deleted)
        }
        sentences.value = ArrayList(sentences.value).also { it[index] = sentence.copy(words = words, deleted = words.all { it.deleted }) }
        reloadPlayer(context, if (seekToSentence == true) retime()[index].startMs else player.positionMs)
    }

    /** Cuts sentence [index] with its words; the player plays on from the cut one's place when it was the one playing. */
    fun deleteSentence(context: Context, index: Int, isCurrent: Boolean, isManual: Boolean) {
        val sentence = sentences.value[index]
        sentences.value = ArrayList(sentences.value).also { it[index] = sentence.copy(deleted = true, words = sentence.words.mapTo(ArrayList()) { it.copy(deleted = true) }) }
        if (isManual) BEEventsFactory.get().sendEvent(BEEventsFactory.AnalyticsAction.DELETE)
        reloadPlayer(context, if (isCurrent) retime()[index].startMs else player.positionMs)
    }

    /** Recording switches to the camera mode; the camera itself is the device's. */
    fun setRecording(recording: Boolean) {
        if (recording) modeState.value = Mode.Ghost
        isRecording.value = recording
    }

    fun flipCamera() {
        isFrontCamera.value = !isFrontCamera.value
    }

    fun flipPreview() {
        isPreviewFlipped.value = !isPreviewFlipped.value
    }

    fun setShowVideoLibrary(show: Boolean) {
        showVideoLibrary.value = show
    }

    /** Leaving the camera mode ends the recording; [done] tells a Done close from a Back one. */
    fun setMode(mode: Mode, context: Context, done: Boolean) {
        if (mode != Mode.Ghost) isRecording.value = false
        modeState.value = mode
    }

    /** Cuts sentence [index] whole, or brings it back with all its words when it was cut. */
    fun applySentenceChange(context: Context, index: Int) {
        val sentence = sentences.value[index]
        val deleted = !sentence.deleted
        sentences.value = ArrayList(sentences.value).also { it[index] = sentence.copy(deleted = deleted, words = sentence.words.mapTo(ArrayList()) { it.copy(deleted = deleted) }) }
        reloadPlayer(context, player.positionMs)
    }

    /**
     * Plays the kept parts of the videos one after another, from [positionMs] of the edit, each part a clip of the
     * video that holds it. With no sentences, the videos play whole.
     */
    fun reloadPlayer(context: Context, positionMs: Long) {
        if (sentences.value.isEmpty()) return
        var start = 0L
        val clips = retime().flatMap(::keptParts).mapNotNull { (from, to) ->
            tracks.lastOrNull { it.startTime <= from }?.let { track ->
                track.copy(startTime = start, duration = to - from, contentStartTime = track.contentStartTime + from - track.startTime)
                    .also { start += to - from }
            }
        }
        player.reload(clips, positionMs)
        currentTimeMs.value = positionMs
    }

    /** The kept parts of [sentence] in its videos, from and to in ms: none when it is cut, else its runs of kept words. */
    private fun keptParts(sentence: BESentenceSegment): List<Pair<Long, Long>> {
        if (sentence.isRemoved) return emptyList()
        val words = sentence.words
        val end = sentence.sourceStartMs + sentence.durationMs
        if (words.isEmpty()) return listOf(sentence.sourceStartMs to end)
        val parts = ArrayList<Pair<Long, Long>>()
        var from = 0
        while (from < words.size) {
            if (words[from].isRemoved) { from++; continue }
            var to = from
            while (to < words.lastIndex && !words[to + 1].isRemoved) to++
            parts += (if (from == 0) sentence.sourceStartMs else words[from].startMs) to (if (to == words.lastIndex) end else words[to].endMs)
            from = to + 1
        }
        return parts
    }

    /** Sets each sentence's start on the edit: where the kept parts of the sentences before it end. */
    private fun retime(): List<BESentenceSegment> {
        var start = 0L
        val list = sentences.value
        list.indices.forEach { i ->
            list[i] = list[i].copy(actualStartTime = start)
            start += keptParts(list[i]).sumOf { it.second - it.first }
        }
        return list
    }

    /** The export's progress (0 to 1) as it goes, and the path of the exported video once it is written. */
    val exportProgress = MutableStateFlow(0f)
    val exportedPath = MutableStateFlow<String?>(null)

    /** Exports the clips that the player plays (the kept parts of the edit) into one video, in [scope]. */
    fun export(context: Context, scope: LifecycleCoroutineScope) {
        exportedPath.value = null
        val flow = exporter.manageExport(ArrayList(player.tracks), context, scope)
        scope.launch {
            flow.transformWhile { emit(it); it !is String }.collect {
                if (it is Float) exportProgress.value = it else exportedPath.value = it as String
            }
        }
    }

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
        private const val TIME_STEP_MS = 50L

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
