package garteto.videofx

import com.renlenex.studio.editor.video.fx.VideoFxEffectToolFragment
import com.wrapper.SubscriptionFullScreenOpenerCallbacks

/** The subscription screen opened from the FX tool ended: the editor is told whether the user is subscribed. */
class SubscriptionDoneCallback(private val fragment: VideoFxEffectToolFragment) : SubscriptionFullScreenOpenerCallbacks {
    override fun onResult(isSubscribed: Boolean) {
        // Both true and false are passed on, so the editor hears of every result.
        fragment.editorViewModel().subscriptionResult.value = isSubscribed
    }
}
