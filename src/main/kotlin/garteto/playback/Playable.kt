package garteto.playback

/** A row that plays while it is on screen. */
interface Playable {
    /**
     * play and stop come in pairs, as the row comes on screen and leaves it.
     */
    fun play()

    fun stop()
}
