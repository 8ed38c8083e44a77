package garteto.subscription

import android.content.Context
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent
import garteto.rewardedad.StandInRewardedAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Shows a rewarded ad for a screen. The reward, and the deep link that the ad's end screen hands to
 * closeCallback, come from the ad service; its stand-in grants and hands on nothing.
 */
class RewardedAdManager(private val rewardedAd: StandInRewardedAd) {
    /**
     * With SupervisorJob, one failed show cancels neither the others nor the scope; cancelChildren
     * leaves the scope usable. Main.immediate runs at once when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun showRewardedAd(
        context: Context,
        source: String,
        privateSource: String,
        itemId: String,
        isExperimentEnabled: Boolean,
        closeCallback: (String) -> Unit,
    ) {
        scope.launch {
            // Tracked before the ad shows, so the event counts attempts even when the show fails.
            AnalyticUtils.getInstance(context).track(
                AnalyticsEvent("rewarded_ad_show", mapOf("source" to source, "private_source" to privateSource, "item_id" to itemId))
            )
            rewardedAd.show()
        }
    }

    /** Stops the ads that have not ended. */
    fun cancel() = scope.coroutineContext.cancelChildren()
}
