package garteto.musicpaywall

import com.renlenex.studio.editor.video.music.MusicChooserFragment
import com.wrapper.SubscriptionFullScreenOpenerCallbacks

/** The music paywall's answer: the chooser hears it; unsubscribed, the track that was playing ([wasPlaying]) plays on. */
class PaywallCallbacks(private val fragment: MusicChooserFragment, private val wasPlaying: Boolean) : SubscriptionFullScreenOpenerCallbacks {
    override fun onResult(isSubscribed: Boolean) {
        fragment.editorViewModel().subscriptionResult.value = isSubscribed
        // A subscriber's track is not resumed here. Otherwise the adapter is unpaused before the
        // player starts, so its state matches the playing track.
        if (!isSubscribed && wasPlaying) {
            fragment.musicsAdapter.isPlaybackEnabled = true
            fragment.musicsAdapter.isPaused = false
            fragment.mediaPlayer.start()
        }
    }
}
