package garteto.player

import com.google.android.exoplayer2.Player

/** Holds the player that a tutorial plays in. */
class PlayerHolder(private val player: Player) {
    /**
     * Always the player given at construction.
     */
    fun player(): Player = player
}
