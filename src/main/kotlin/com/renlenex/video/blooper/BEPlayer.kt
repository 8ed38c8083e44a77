package com.renlenex.video.blooper

import android.content.Context
import android.view.TextureView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.renlenex.video.blooper.models.VideoTrack
import kotlinx.coroutines.flow.MutableStateFlow

/** The blooper editor's player: the clips of [tracks], played one after another by [exoPlayer] as one timeline. */
class BEPlayer(var exoPlayer: ExoPlayer?, val tracks: List<VideoTrack>) {
    val durationMs: Long
        get() = tracks.sumOf { it.duration }

    /** Set while a seek that was asked for is not made yet. */
    var seekPending = false

    /** Where a new [exoPlayer] starts, on the whole timeline. */
    var resumePositionMs = 0L

    /** Whether the video is playing now. */
    val isPlaying = MutableStateFlow(false)

    /** The listener that [exoPlayer] reports to, and the analytics listener added to it, if any. */
    var playerListener: Player.Listener? = null
    var eventListener: AnalyticsListener? = null

    private val seek = BEPlayerSeekLambda(this)

    /** The position on the whole timeline: the clips before the current one and the offset inside it. */
    val positionMs: Long
        get() = exoPlayer?.let { player ->
            tracks.take(player.currentMediaItemIndex).sumOf { it.duration } + player.currentPosition
        } ?: resumePositionMs

    /** Moves to [positionMs] of the whole timeline: the clip that holds it, at the offset inside that clip. */
    suspend fun seekTo(positionMs: Long) {
        seekPending = true
        seek(positionMs)
        seekPending = false
    }

    /** Shows the clips on [surface], making a player for them first when there is none (a new one, or after a release). */
    fun attach(context: Context, surface: TextureView) {
        val player = exoPlayer ?: ExoPlayer.Builder(context).build().also { player ->
            exoPlayer = player
            player.setMediaItems(tracks.map { MediaItem.fromUri(it.path) })
            player.prepare()
            player.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(playing: Boolean) {
                    isPlaying.value = playing
                }
            }.also { playerListener = it })
            if (tracks.isNotEmpty()) {
                var offset = resumePositionMs
                var index = 0
                while (index < tracks.lastIndex && offset >= tracks[index].duration) offset -= tracks[index++].duration
                player.seekTo(index, offset)
            }
        }
        player.setVideoTextureView(surface)
    }

    fun start() {
        exoPlayer?.play()
    }

    fun stop() {
        resumePositionMs = positionMs
        exoPlayer?.pause()
    }
}
