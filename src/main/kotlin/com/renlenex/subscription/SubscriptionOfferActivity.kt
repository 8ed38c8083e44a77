/*
 * Hosts one offer fragment, picked by offerFragment from the offer id extra, on top of the base
 * offer screen. onCreate gives up through finishScreen(false) when the id names no offer or
 * transformableParams is null, and it does so before any observer is set. The activity then
 * listens to SubscriptionCommonViewModel, scoped to this activity, for loading, finish, close,
 * deep-link and close-button events. It turns these into showing content, closing, routing links
 * and an overlay close button. start builds the intent whose extras onCreate reads.
 */
package com.renlenex.subscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.renlenex.studio.R
import com.renlenex.subscription.cycle.SubscriptionOfferCycleFragment
import com.renlenex.subscription.cancellation.SubscriptionOfferCancellationFragment
import com.renlenex.subscription.gold.OfferScreenBaseActivity
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.newgold.SubscriptionNewGoldFragment
import com.renlenex.subscription.tiers.SubscriptionOfferTiersFragment
import com.renlenex.subscription.transformable.SubscriptionCloseView
import com.renlenex.subscription.transformable.SubscriptionOfferBoredFragment
import com.renlenex.subscription.transformable.SubscriptionOfferPerfectFragment
import com.renlenex.subscription.transformable.SubscriptionOfferScreenVoggleFragment
import com.renlenex.subscription.transformable.SubscriptionRadioButtonFragment
import com.renlenex.subscription.transformable.SubscriptionRemoveAdsFragment
import com.renlenex.subscription.transformable.SubscriptionSquareBannerFragment
import com.renlenex.subscription.viewmodel.SubscriptionCommonViewModel
import com.renlenex.subscription.warmup.MobileActivationWarmUpOfferFragment
import com.renlenex.subscription.warmup.WarmUpAdvancedFragment
import garteto.navigation.DeepLinkRouter
import garteto.offer.OfferScreenState
import org.koin.androidx.viewmodel.ext.android.viewModel

/** A full-screen offer, named by its offer id ("offer_id"), over the dimmed background. */
class SubscriptionOfferActivity : OfferScreenBaseActivity() {
    override var screenState = OfferScreenState(false)
    private val commonViewModel: SubscriptionCommonViewModel by viewModel()

    /** False while a forced offer shows. */
    var showOfferCloseButton = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = transformableParams
        val fragment = offerFragment(intent.getStringExtra(EXTRA_OFFER_ID), params)
        // Both are needed. For example, "gold_pro" with null params already gives a null fragment
        // from offerFragment, and an unknown id does too.
        if (fragment == null || params == null) return finishScreen(false)
        // Content is shown only when loading turns false; a true value does nothing.
        commonViewModel.loadingLiveData.observe(this) { if (!it) onContentReady() }
        // Finish and close events both lead to closeScreen, so here the two signals act alike.
        commonViewModel.finishScreenLiveData.observe(this) { closeScreen() }
        commonViewModel.closeScreenLiveData.observe(this) { closeScreen() }
        commonViewModel.deepLinkLiveData.observe(this) { DeepLinkRouter.open(this, it) }
        commonViewModel.closeButtonLiveData.observe(this, ::showCloseButton)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy. In that case the fragment built above is left unused.
        if (savedInstanceState == null) {
            // A fragment that already has arguments keeps them. Any other gets the params under
            // the same key that start uses.
            if (fragment.arguments == null) fragment.arguments = bundleOf("extra.subscription.transformable.params" to params)
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
        }
    }

    /** The offer's close button over the screen; it closes the screen. */
    private fun showCloseButton(button: SubscriptionCloseButton) {
        val root = findViewById<ConstraintLayout>(R.id.rootLayout)
        // The view is made and added only once, under the closeButtonLeft id. Later close-button
        // events find it and re-render it, so repeated events do not stack views.
        val view = root.findViewById<SubscriptionCloseView?>(R.id.closeButtonLeft)
            ?: SubscriptionCloseView(this, null).apply { id = R.id.closeButtonLeft; root.addView(this) }
        view.setEventReceiver { closeScreen() }
        view.render(button)
    }

    companion object {
        const val EXTRA_OFFER_ID = "offer_id"
        const val REMOVE_ADS_OFFER_ID = "ad_free"
        const val BORED_ADS_OFFER_ID = "bored_ads_screen"
        const val NEW_GOLD_OFFER_ID = "gold_experience"
        const val PERFECT_OFFER_ID = "offer_perfect"
        const val VOGGLE_OFFER_ID = "offer_voggle"
        const val TIERS_OFFER_ID = "gold_pro"
        const val CYCLE_OFFER_ID = "gold_pro_cycle"
        const val MOBILE_ACTIVATION_WARM_UP = "mobile_activation_warm_up"
        const val WIN_BACK = "winback"
        const val WARM_UP_ADVANCED = "warm_up_advanced"
        const val RADIO_BUTTON_OFFER_ID = "offer_radio_button"

        /** The offer screen that [offerId] names, else null. */
        fun offerFragment(offerId: String?, params: TransformableScreenParams? = null): Fragment? = when (offerId) {
            // The square banner's id comes from its fragment's constant. If two branches here held
            // equal ids, only the first would ever match.
            SubscriptionSquareBannerFragment.ANALYTICS_OFFER_ID -> SubscriptionSquareBannerFragment()
            MOBILE_ACTIVATION_WARM_UP -> MobileActivationWarmUpOfferFragment()
            WARM_UP_ADVANCED -> WarmUpAdvancedFragment()
            WIN_BACK -> SubscriptionOfferCancellationFragment()
            REMOVE_ADS_OFFER_ID -> SubscriptionRemoveAdsFragment()
            BORED_ADS_OFFER_ID -> SubscriptionOfferBoredFragment()
            NEW_GOLD_OFFER_ID -> SubscriptionNewGoldFragment()
            PERFECT_OFFER_ID -> SubscriptionOfferPerfectFragment()
            VOGGLE_OFFER_ID -> SubscriptionOfferScreenVoggleFragment()
            CYCLE_OFFER_ID -> SubscriptionOfferCycleFragment()
            RADIO_BUTTON_OFFER_ID -> SubscriptionRadioButtonFragment()
            // Only the tiers offer takes the params when built. With null params this branch gives
            // null, and onCreate then finishes the screen.
            TIERS_OFFER_ID -> params?.let { SubscriptionOfferTiersFragment.newInstance(it, "", null, false) }
            else -> null
        }

        /**
         * EXTRA_OFFER_ID picks the fragment in onCreate, and the params go under the same literal
         * key that onCreate sets as fragment arguments.
         */
        fun start(activity: Activity, offerId: String, params: TransformableScreenParams) = activity.startActivity(
            Intent(activity, SubscriptionOfferActivity::class.java).putExtra(EXTRA_OFFER_ID, offerId)
                .putExtra("extra.subscription.transformable.params", params)
        )
    }
}
