/*
 * Checks how BEPlayer maps a timeline position onto its clips: one track at 0 lasting 3000 ms and
 * one at 3000 lasting 2000 ms. Each result is the media item index and position that ExoPlayer
 * reports.
 */
package com.renlenex.video.blooper

import android.util.SizeF
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.ExoPlayer
import com.renlenex.video.blooper.models.VideoTrack
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BEPlayerSeekTest {
    private val exoPlayer = ExoPlayer.Builder(ApplicationProvider.getApplicationContext()).build()
    private val player = BEPlayer(exoPlayer, listOf(track(0, 3000), track(3000, 2000)))

    private fun track(start: Long, duration: Long) = VideoTrack(start, duration, SizeF(1f, 1f), "clip$start.mp4", 0f, 0, "$start")

    /**
     * Returns ExoPlayer's own index and position after the seek, so each case is read straight
     * from the player.
     */
    private fun seek(positionMs: Long): Pair<Int, Long> {
        runBlocking { player.seekTo(positionMs) }
        return exoPlayer.currentMediaItemIndex to exoPlayer.currentPosition
    }

    @After
    fun release() = exoPlayer.release()

    @Test
    fun aTimelinePositionLandsInTheClipThatHoldsIt() {
        assertEquals(0 to 1000L, seek(1000))
        assertEquals(1 to 1000L, seek(4000))
        // on the boundary between two clips: the start of the next one
        assertEquals(1 to 0L, seek(3000))
        // the end of the last clip, and past it
        assertEquals(1 to 2000L, seek(5000))
        assertEquals(1 to 2000L, seek(9000))
        // A negative position lands at the start of the first clip.
        assertEquals(0 to 0L, seek(-5))
    }

    @Test
    fun noSeekWithoutClips() {
        // The player is first put at a known 700 ms. With no clips, seekTo must leave that
        // position untouched.
        exoPlayer.seekTo(0, 700)
        runBlocking { BEPlayer(exoPlayer, emptyList()).seekTo(100) }
        assertEquals(700L, exoPlayer.currentPosition)
    }
}
