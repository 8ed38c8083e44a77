/*
 * Shows a half-screen subscription offer as a bottom sheet over this activity and closes the
 * activity when its shared view model signals. onCreate picks the offer fragment from intent
 * extras. Three view model streams and the back button all lead to one exit path, which applies
 * the exit animation from the screen params and hands the finishing work to
 * SubscriptionFullscreenHelper.
 */
package com.renlenex.subscription

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renlenex.subscription.gold.SubscriptionFullScreenCallbackActivity
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel
import com.renlenex.subscription.viewmodel.SubscriptionCommonViewModel
import garteto.databinding.HalfOfferBinding
import garteto.fullscreen.SubscriptionFullscreenHelper
import garteto.subscription.HalfOfferCallback
import org.koin.androidx.viewmodel.ext.android.viewModel

class HalfOfferBaseActivity : SubscriptionFullScreenCallbackActivity(),
    HalfOfferCallback {

    /**
     * Read from the intent in onCreate. It stays null when the extra is missing or is not
     * TransformableScreenParams, which leaves the exit animation at 0 and skips the helper call on
     * exit.
     */
    var screenParams: TransformableScreenParams? = null

    override fun onOfferAccepted() {
        commonViewModel.updateOfferAccepted(false)
    }

    override fun onOfferDismissed() {
        commonViewModel.updateOfferDismissed(false)
    }

    private var binding: HalfOfferBinding? = null

    private val commonViewModel: SubscriptionCommonViewModel by viewModel()
    private val analyticsViewModel: SubscriptionAnalyticsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = HalfOfferBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.progressView?.show()

        commonViewModel.closeScreenLiveData.observe(this) {
            finishWithExitAnimation()
        }

        // A missing extra becomes an empty string rather than null, so the lookup below compares
        // plain strings.
        val fragmentName: String = intent.getStringExtra("fragment_name").orEmpty()
        screenParams =
            intent.getSerializableExtra("extra.subscription.transformable.params") as? TransformableScreenParams
        (intent.getSerializableExtra("extra.subscription.transformable.params") as? TransformableScreenParams)?.let { params ->
            (SubscriptionOfferNames.values().firstOrNull { it.value == fragmentName }
                ?.getFragment(params))?.apply {
                // Only bottom sheet fragments are shown; any other fragment returned for the name
                // is ignored.
                if (this is BottomSheetDialogFragment) {
                    show(supportFragmentManager, "")
                }
            }
        }

        commonViewModel.finishScreenLiveData.observe(this) {
            finishWithExitAnimation()
        }
        // Closes only when the half screen reports it is no longer shown; a true value is ignored.
        commonViewModel.halfScreenShownLiveData.observe(this) { shown -> if (!shown) finishWithExitAnimation() }
    }

    private fun finishWithExitAnimation() {
        // Passes 0 as the enter animation and falls back to 0 for the exit when no params are set.
        overridePendingTransition(
            0,
            screenParams?.offerScreenPendingTransactions?.exitAnimation ?: 0
        )
        screenParams?.let { params ->
            SubscriptionFullscreenHelper.finishOfferScreen(
                onUserProHasChanged = {
                    setProUserUnderDebugTools()
                },
                trackOnBackBehavior = {
                    analyticsViewModel.trackBackPressed()
                },
                screenParams = params
            )
        }
    }

    /**
     * Tracks the back press before the shared exit path runs.
     */
    override fun onBackPressed() {
        analyticsViewModel.trackBackPressed()
        finishWithExitAnimation()
    }
}
