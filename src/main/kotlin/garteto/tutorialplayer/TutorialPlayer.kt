package garteto.tutorialplayer

import com.google.android.exoplayer2.Player

/** The video tutorial's player: where it is, and a jump to a place (ms). */
class TutorialPlayer(private val player: Player) {
    /**
     * ExoPlayer requires calls on the player's application thread.
     */
    fun currentPosition(): Long = player.currentPosition

    fun seekTo(positionMs: Long) = player.seekTo(positionMs)
}
