package com.renlenex.video.blooper

import garteto.player.seekToTrack

/**
 * Seeks the paused player to the track and the offset inside it that contain the given position.
 */
internal class BEPlayerSeekLambda(private val player: BEPlayer) {
    suspend operator fun invoke(l: Long) {
        val player = player
        if (!player.seekPending) return
        val exoPlayer = player.exoPlayer
        if (exoPlayer == null || exoPlayer.isPlaying || player.durationMs <= 0L || player.tracks.isEmpty()) {
            return
        }

        // Clamps into 0..durationMs, so a request past the end lands at the end and a negative one
        // at the start.
        var position = kotlin.math.max(kotlin.math.min(l, player.durationMs), 0L)
        val size = player.tracks.size
        var elapsed = 0L
        var index = -1
        var isMatched = false
        for (trackIndex in 0 until size) {
            val videoTrack = player.tracks[trackIndex]
            val duration = videoTrack.duration
            elapsed += duration
            var nextIndex = index + 1
            // The first track whose running total passes the position holds it; subtracting the
            // start of that track (elapsed - duration) gives the offset inside it, e.g. tracks
            // 3000 and 2000 with position 4000 give track 1, offset 1000.
            if (elapsed > position) {
                position -= elapsed - duration
                isMatched = true
            } else if (elapsed == position) {
                // On a track boundary: start of the next track if there is one, else end of this one
                if (player.tracks.size - 1 > nextIndex) {
                    nextIndex = index + 2
                    position = 0L
                } else {
                    position = videoTrack.duration
                }
                isMatched = true
            }
            index = nextIndex
            if (isMatched) break
        }
        // If every track ends before the position, no match is found and index is left on the last
        // track with the clamped position unchanged.
        exoPlayer.seekToTrack(index, position)
    }
}
