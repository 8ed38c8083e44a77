package com.renlenex.video.blooper

import com.google.android.exoplayer2.ExoPlayer
import com.renlenex.video.blooper.models.VideoTrack

/** The blooper editor's player: the clips of [tracks], played one after another by [exoPlayer] as one timeline. */
class BEPlayer(var exoPlayer: ExoPlayer?, val tracks: List<VideoTrack>) {
    val durationMs: Long
        get() = tracks.sumOf { it.duration }

    /** Set while a seek that was asked for is not made yet. */
    var seekPending = false

    private val seek = BEPlayerSeekLambda(this)

    /** Moves to [positionMs] of the whole timeline: the clip that holds it, at the offset inside that clip. */
    suspend fun seekTo(positionMs: Long) {
        seekPending = true
        seek(positionMs)
        seekPending = false
    }
}
