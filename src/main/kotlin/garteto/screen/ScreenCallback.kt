package garteto.screen

import com.renlenex.drive.miniapp.sharelink.ShareWithMiniAppFragment
import com.renlenex.social.view.ReplayHistoryBeforeAfterPlayerView
import org.koin.core.parameter.parametersOf

/** A deferred action of a screen on [target]; [kind] picks which one. */
class ScreenCallback(private val target: Any, private val kind: Int) : Function0<Any?> {
    /**
     * Any kind but 21 is taken as playback end, so that target must be the player view. A missing
     * link is passed as "".
     */
    override fun invoke(): Any? = when (kind) {
        // The share-link store's parameters: the link that the screen was opened with.
        21 -> parametersOf((target as ShareWithMiniAppFragment).requireArguments().getString("share_link").orEmpty())
        // The slide reached its end.
        else -> (target as ReplayHistoryBeforeAfterPlayerView).finishPlayback()
    }
}
