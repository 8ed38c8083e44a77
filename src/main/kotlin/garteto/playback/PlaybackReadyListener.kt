package garteto.playback

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/** Runs [ready] once, when [player] has its media ready to play, and stops listening. */
class PlaybackReadyListener(private val player: ExoPlayer, private val ready: () -> Unit) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState != Player.STATE_READY) return
        // The listener is removed before ready() runs, so a state change caused by ready() can't
        // run it again.
        player.removeListener(this)
        ready()
    }
}
