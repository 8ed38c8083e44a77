package com.renlenex.studio.editor.video.transcoder.preview

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.renlenex.media.transcoder.model.Layer

/**
 * The preview player's row: the layers that it plays as tracks, those added since the player was last ready ([pending]),
 * and the playback callbacks, each told when [exoPlayer] starts or stops playing.
 */
class PlayerRow(private val exoPlayer: ExoPlayer) {
    private val callbacks = mutableListOf<(Boolean) -> Unit>()
    val tracks = mutableListOf<Layer>()
    val pending = mutableListOf<Layer>()

    init {
        exoPlayer.addListener(object : Player.Listener {
            // Iterates over a copy, so a callback may add or remove callbacks while the list is
            // being called.
            override fun onIsPlayingChanged(isPlaying: Boolean) = callbacks.toList().forEach { it(isPlaying) }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // pending is emptied every time the player becomes ready.
                if (playbackState == Player.STATE_READY) pending.clear()
            }
        })
    }

    /** [layer]'s track at [index], or at the end when the index is out of the row. */
    fun addTrack(layer: Layer, index: Int) {
        // Example: with 3 tracks, index 3 appends, and so do 7 and -1.
        tracks.add(if (index in 0..tracks.size) index else tracks.size, layer)
        pending += layer
    }

    /** Takes the track at [index] off the row, then runs [onRemoved]. */
    fun removeTrackAt(index: Int, onRemoved: (() -> Unit)?) {
        // An index out of range throws, and then onRemoved does not run.
        tracks.removeAt(index)
        onRemoved?.invoke()
    }

    fun player(): ExoPlayer = exoPlayer

    fun addCallback(callback: (Boolean) -> Unit) {
        // A callback is kept only once; lambdas are compared by identity.
        if (callback !in callbacks) callbacks += callback
    }

    /** Tells the callbacks that the player is now playing or not. */
    fun updatePlayState(isPlaying: Boolean) = callbacks.toList().forEach { it(isPlaying) }

    fun removeCallback(callback: (Boolean) -> Unit) {
        callbacks -= callback
    }
}
