package com.renlenex.studio.editor.video.transcoder.preview

import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import garteto.videoeditor.PlayerControl
import java.io.File

/** The video editor's preview player: the project's sources, played by [exoPlayer] one after another. */
class PreviewPlayer(val exoPlayer: ExoPlayer) : PlayerControl {
    enum class RepeatMode(val exoMode: Int) { OFF(Player.REPEAT_MODE_OFF), ONE(Player.REPEAT_MODE_ONE), ALL(Player.REPEAT_MODE_ALL) }

    var repeatMode: RepeatMode = RepeatMode.OFF
        set(value) {
            field = value
            exoPlayer.repeatMode = value.exoMode
        }

    /** When off, playback stops at the end of the current source instead of going on to the next. */
    var playAllTrack: Boolean = true
        set(value) {
            field = value
            exoPlayer.pauseAtEndOfMediaItems = !value
        }

    override fun loadSource(url: String) {
        exoPlayer.addMediaItem(MediaItem.fromUri(if (url.startsWith("/")) Uri.fromFile(File(url)) else Uri.parse(url)))
        exoPlayer.prepare()
    }

    /** Plays [sources] from the start, in place of what was loaded. */
    fun setSources(sources: Collection<String>) {
        exoPlayer.clearMediaItems()
        sources.forEach { loadSource(it) }
    }

    override fun playVideo() = exoPlayer.play()

    override fun pauseVideo() = exoPlayer.pause()

    fun seekTo(positionMs: Long) = exoPlayer.seekTo(positionMs.coerceAtLeast(0))

    /** Shows the frame at the current position again. */
    fun refresh() = exoPlayer.seekTo(exoPlayer.currentPosition)
}
