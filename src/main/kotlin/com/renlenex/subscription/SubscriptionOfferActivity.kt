package com.renlenex.subscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.renlenex.studio.R
import com.renlenex.subscription.gold.OfferScreenBaseActivity
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.newgold.SubscriptionNewGoldFragment
import com.renlenex.subscription.transformable.SubscriptionOfferBoredFragment
import com.renlenex.subscription.transformable.SubscriptionOfferPerfectFragment
import com.renlenex.subscription.transformable.SubscriptionOfferScreenVoggleFragment
import com.renlenex.subscription.transformable.SubscriptionRemoveAdsFragment
import com.renlenex.subscription.transformable.SubscriptionSquareBannerFragment
import garteto.offer.OfferScreenState

/** A full-screen offer, named by its offer id ("offer_id"), over the dimmed background. */
class SubscriptionOfferActivity : OfferScreenBaseActivity() {
    override var screenState = OfferScreenState(false)

    /** False while a forced offer shows. */
    var showOfferCloseButton = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = transformableParams
        val fragment: Fragment? = when (intent.getStringExtra(EXTRA_OFFER_ID)) {
            SubscriptionSquareBannerFragment.ANALYTICS_OFFER_ID -> SubscriptionSquareBannerFragment()
            REMOVE_ADS_OFFER_ID -> SubscriptionRemoveAdsFragment()
            BORED_ADS_OFFER_ID -> SubscriptionOfferBoredFragment()
            NEW_GOLD_OFFER_ID -> SubscriptionNewGoldFragment()
            PERFECT_OFFER_ID -> SubscriptionOfferPerfectFragment()
            VOGGLE_OFFER_ID -> SubscriptionOfferScreenVoggleFragment()
            else -> null
        }
        if (fragment == null || params == null) return finishScreen(false)
        if (savedInstanceState == null) {
            fragment.arguments = bundleOf("extra.subscription.transformable.params" to params)
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
        }
    }

    companion object {
        const val EXTRA_OFFER_ID = "offer_id"
        const val REMOVE_ADS_OFFER_ID = "ad_free"
        const val BORED_ADS_OFFER_ID = "bored_ads_screen"
        const val NEW_GOLD_OFFER_ID = "gold_experience"
        const val PERFECT_OFFER_ID = "offer_perfect"
        const val VOGGLE_OFFER_ID = "offer_voggle"

        fun start(activity: Activity, offerId: String, params: TransformableScreenParams) = activity.startActivity(
            Intent(activity, SubscriptionOfferActivity::class.java).putExtra(EXTRA_OFFER_ID, offerId)
                .putExtra("extra.subscription.transformable.params", params)
        )
    }
}
