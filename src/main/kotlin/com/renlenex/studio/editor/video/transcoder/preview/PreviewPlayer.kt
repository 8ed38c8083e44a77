package com.renlenex.studio.editor.video.transcoder.preview

import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.renlenex.media.transcoder.model.Layer
import com.renlenex.media.transcoder.model.LayerKey
import garteto.fH.VideoContents
import garteto.timeline.AudioLayerInfo
import garteto.videoeditor.PlayerControl
import java.io.File

/** The video editor's preview player: the project's sources, played by [exoPlayer] one after another, with the sound of its clips and music. */
class PreviewPlayer(val exoPlayer: ExoPlayer) : PlayerControl {
    val playerRow = PlayerRow(exoPlayer)

    enum class RepeatMode(val exoMode: Int) { OFF(Player.REPEAT_MODE_OFF), ONE(Player.REPEAT_MODE_ONE), ALL(Player.REPEAT_MODE_ALL) }

    var repeatMode: RepeatMode = RepeatMode.OFF
        set(value) {
            field = value
            // Kept in step with the player's own repeat mode.
            exoPlayer.repeatMode = value.exoMode
        }

    /** When off, playback stops at the end of the current source instead of going on to the next. */
    var playAllTrack: Boolean = true
        set(value) {
            field = value
            exoPlayer.pauseAtEndOfMediaItems = !value
        }

    override fun loadSource(url: String) {
        exoPlayer.addMediaItem(mediaItem(url))
        // Prepares again after each added source, so the new source starts loading.
        exoPlayer.prepare()
    }

    /** Plays [sources] from the start, in place of what was loaded. */
    fun setSources(sources: Collection<String>) {
        // Clearing first makes the sources play in the order given.
        exoPlayer.clearMediaItems()
        sources.forEach { loadSource(it) }
    }

    /** The project's music, and the sound of each clip of the track by its index. */
    var music: AudioLayerInfo? = null
        private set
    val clips = mutableListOf<AudioLayerInfo?>()

    /** [clip] is the sound of the clip at [index] of the track, or with [index] -1 the project's music. */
    fun setClip(clip: AudioLayerInfo, index: Int) {
        // Any negative index sets the music.
        if (index < 0) {
            music = clip
            return
        }
        // Pads the list with nulls. Example: index 3 on an empty list gives [null, null, null,
        // clip].
        while (clips.size <= index) clips += null
        clips[index] = clip
    }

    /** Adds the video of [layer] (if it has one) as the source at [index], then runs [then]. */
    fun addLayer(layer: Layer, index: Int, then: () -> Any) {
        (layer.contents as? VideoContents)?.path?.let { exoPlayer.addMediaItem(index.coerceIn(0, exoPlayer.mediaItemCount), mediaItem(it)) }
        // A layer without video content only prepares the player and runs then. The index is
        // clamped: 9 with 2 sources appends a third.
        loadLayer(layer, then)
    }

    /** Gets the sources ready to play, then runs [then]. */
    fun loadLayer(layer: LayerKey, then: () -> Any) {
        exoPlayer.prepare()
        then()
    }

    override fun playVideo() = exoPlayer.play()

    override fun pauseVideo() = exoPlayer.pause()

    /**
     * A negative position seeks to 0.
     */
    fun seekTo(positionMs: Long) = exoPlayer.seekTo(positionMs.coerceAtLeast(0))

    private fun mediaItem(url: String) = MediaItem.fromUri(if (url.startsWith("/")) Uri.fromFile(File(url)) else Uri.parse(url))

    /** Shows the frame at the current position again. */
    fun refresh() = exoPlayer.seekTo(exoPlayer.currentPosition)
}
