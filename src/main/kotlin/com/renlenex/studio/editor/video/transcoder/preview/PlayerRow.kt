package com.renlenex.studio.editor.video.transcoder.preview

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/** The preview player's row of playback callbacks: each is told when [exoPlayer] starts or stops playing. */
class PlayerRow(private val exoPlayer: ExoPlayer) {
    private val callbacks = mutableListOf<(Boolean) -> Unit>()

    init {
        exoPlayer.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) = callbacks.toList().forEach { it(isPlaying) }
        })
    }

    fun addCallback(callback: (Boolean) -> Unit) {
        if (callback !in callbacks) callbacks += callback
    }

    /** Tells the callbacks that the player is now playing or not. */
    fun updatePlayState(isPlaying: Boolean) = callbacks.toList().forEach { it(isPlaying) }

    fun removeCallback(callback: (Boolean) -> Unit) {
        callbacks -= callback
    }
}
