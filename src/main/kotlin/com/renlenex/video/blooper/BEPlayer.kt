package com.renlenex.video.blooper

import android.content.Context
import android.view.TextureView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.renlenex.video.blooper.models.VideoTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The blooper editor's player: the clips of [tracks], played one after another by [exoPlayer] as one timeline. */
class BEPlayer(var exoPlayer: ExoPlayer?, tracks: List<VideoTrack>) {
    /** The clips, each the part of its video from its content start, for its duration. */
    var tracks: List<VideoTrack> = tracks
        /**
         * Only reload replaces the clips.
         */
        private set

    val durationMs: Long
        get() = tracks.sumOf { it.duration }

    /** Set while a seek that was asked for is not made yet. */
    var seekPending = false

    /** Set while the words of a sentence are edited. */
    var isEditingWords = false

    /** The position of the last seek asked for. */
    val seekPosition = MutableStateFlow<Long?>(null)

    /** Where a new [exoPlayer] starts, on the whole timeline. */
    var resumePositionMs = 0L

    /** Whether the video is playing now. */
    val isPlaying = MutableStateFlow(false)

    /** The listener that [exoPlayer] reports to, and the analytics listener added to it, if any. */
    var playerListener: Player.Listener? = null
    var eventListener: AnalyticsListener? = null

    private val seek = BEPlayerSeekLambda(this)
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    /** The position on the whole timeline: the clips before the current one and the offset inside it. */
    val positionMs: Long
        get() = exoPlayer?.let { player ->
            tracks.take(player.currentMediaItemIndex).sumOf { it.duration } + player.currentPosition
        } ?: resumePositionMs

    /** Moves to [positionMs] of the whole timeline: the clip that holds it, at the offset inside that clip. */
    fun seekTo(positionMs: Long) {
        // The target is published before the seek is made, so observers see it at once. With
        // Main.immediate, a call from the main thread starts the seek right away.
        seekPending = true
        seekPosition.value = positionMs
        scope.launch {
            seek(positionMs)
            // Cleared only after the seek returns.
            seekPending = false
        }
    }

    /** Shows the clips on [surface], making a player for them first when there is none (a new one, or after a release). */
    fun attach(context: Context, surface: TextureView) {
        // A kept player is reused as is. Only a new one is loaded with the clips, given the
        // listener, and moved to resumePositionMs.
        val player = exoPlayer ?: ExoPlayer.Builder(context).build().also { player ->
            exoPlayer = player
            player.setMediaItems(tracks.map(::mediaItem))
            player.prepare()
            player.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(playing: Boolean) {
                    isPlaying.value = playing
                }
            }.also { playerListener = it })
            seekToResume(player)
        }
        // The surface is set at every attach, also on a reused player.
        player.setVideoTextureView(surface)
    }

    /** Plays [clips] in place of the clips before, from [positionMs] of their timeline. */
    fun reload(clips: List<VideoTrack>, positionMs: Long) {
        // Clips and position are kept even with no player, so a later attach starts from them.
        tracks = clips
        resumePositionMs = positionMs
        exoPlayer?.let { player ->
            player.setMediaItems(clips.map(::mediaItem))
            player.prepare()
            seekToResume(player)
        }
    }

    private fun seekToResume(player: ExoPlayer) {
        // With no clips there is nothing to seek in.
        if (tracks.isNotEmpty()) {
            var offset = resumePositionMs
            var index = 0
            // Walks to the clip holding the position. For clips of 3000 and 2000 ms, 3500 gives
            // clip 1 at 500. The walk stops at the last clip, so 6000 gives clip 1 at 3000.
            while (index < tracks.lastIndex && offset >= tracks[index].duration) offset -= tracks[index++].duration
            player.seekTo(index, offset)
        }
    }

    private fun mediaItem(track: VideoTrack) = MediaItem.Builder().setUri(track.path).setClippingConfiguration(
        MediaItem.ClippingConfiguration.Builder().setStartPositionMs(track.contentStartTime).apply {
            // A duration of 0 or less sets no end, so the clip plays to the end of its file.
            if (track.duration > 0) setEndPositionMs(track.contentStartTime + track.duration)
        }.build()
    ).build()

    fun start() {
        exoPlayer?.play()
    }

    fun stop() {
        // The position is saved first, so a new player after a release resumes here.
        resumePositionMs = positionMs
        exoPlayer?.pause()
    }
}
