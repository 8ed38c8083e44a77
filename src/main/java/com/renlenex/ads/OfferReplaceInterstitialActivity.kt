/*
 * Shows a half-screen offer in place of an interstitial ad. onCreate reads
 * TransformableScreenParams and two popup flags from the intent, then shows a rewarded dialog, a
 * credit-reward dialog or the subscription flow with an OfferSubscriptionCallback. The activity
 * registers itself with PopupsSynchronizationManager as SUBSCRIPTION_FULL_SCREEN on create and
 * reports that popup dismissed when its window detaches. Back presses and dialog dismissals both
 * end in finishScreen(false).
 */
package com.renlenex.ads

import android.os.Bundle
import android.content.DialogInterface
import com.renlenex.studio.utils.PopupsSynchronizationManager
import com.renlenex.subscription.gold.SubscriptionFullScreenCallbackActivity
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel
import garteto.adpopup.AdPopupState
import garteto.analytics.AnalyticsTracker
import garteto.databinding.HalfOfferBinding
import garteto.subscription.SubscriptionManager
import garteto.utils.ActivityUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OfferReplaceInterstitialActivity : SubscriptionFullScreenCallbackActivity(),
    DialogInterface.OnDismissListener {
    private val subscriptionManager: SubscriptionManager by inject()
    private val analyticsViewModel by viewModel<SubscriptionAnalyticsViewModel>()
    private val analyticsTracker: AnalyticsTracker by inject()
    /**
     * Stays null when the intent has no params extra or holds another type; then onCreate shows
     * nothing.
     */
    private var screenParams: TransformableScreenParams? = null
    private var shouldReward = false

    override fun onBackPressed() {
        super.onBackPressed()
        // Back clears the shared ad popup state and reports an AD popup before the screen closes.
        AdPopupState.reset()
        PopupsSynchronizationManager.notifyPopup(PopupsSynchronizationManager.PopupType.AD)
        finishScreen(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = HalfOfferBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ActivityUtils.setup(this, false)
            // Zero for both animations turns off the enter transition.
            overridePendingTransition(0, 0)

        screenParams =
            intent.getSerializableExtra("extra.subscription.transformable.params") as? TransformableScreenParams
        shouldReward = intent.getBooleanExtra("extra.should.reward", shouldReward)
        val isExtraRewardPopup = intent.getBooleanExtra("extra.is.reward.popup", false)
        val isCreditsRewardPop = intent.getBooleanExtra("extra.is.credit.reward.popup", false)
        screenParams?.let {
            analyticsViewModel.setAnalyticsParam(it.subscriptionAnalyticsParam)
        }

        PopupsSynchronizationManager.notifyPopup(PopupsSynchronizationManager.PopupType.SUBSCRIPTION_FULL_SCREEN)
        // If both flags are set, the rewarded dialog wins; both dialogs use the same fragment tag.
        if (isExtraRewardPopup) {
            screenParams?.let {
                RewardedDialogFragment.instanceOf(it)
            }?.show(supportFragmentManager, "RewardedPopupDialogFragment")
        } else if (isCreditsRewardPop) {
            screenParams?.let {
                CreditRewardDialogFragment.instanceOf(it)
            }?.show(supportFragmentManager, "RewardedPopupDialogFragment")
        } else {
            screenParams?.let {
                subscriptionManager.openSubscription(
                    this,
                    it.subscriptionAnalyticsParam.touchPoint,
                    it.subscriptionAnalyticsParam.source,
                    it.subscriptionAnalyticsParam.sourceSid,
                    false,
                    OfferSubscriptionCallback(this, it)
                )
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This pairs with the SUBSCRIPTION_FULL_SCREEN notification sent in onCreate.
        PopupsSynchronizationManager.onPopupDismissed(PopupsSynchronizationManager.PopupType.SUBSCRIPTION_FULL_SCREEN)
    }

    /**
     * A dismissed dialog that uses this activity as its listener ends the screen the same way back
     * does.
     */
    override fun onDismiss(di: DialogInterface) {
       finishScreen(false)
    }

    companion object {
        /**
         * The tag is "LogTag", the simple name of the nested class.
         */
        @JvmField
        val TAG: String = LogTag::class.java.simpleName
    }

    class LogTag
}
