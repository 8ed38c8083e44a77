package garteto.videofx

import com.renlenex.studio.editor.video.fx.VideoFxEffectToolFragment

/** The subscription screen opened from the FX tool ended: the editor is told whether the user is subscribed. */
class SubscriptionDoneCallback(private val fragment: VideoFxEffectToolFragment) {
    fun onDone(subscribed: Boolean) {
        fragment.editorViewModel().subscriptionResult.value = subscribed
    }
}
