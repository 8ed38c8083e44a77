package com.renlenex.ads

import android.app.Activity
import android.content.Intent
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.gold.TransformableScreenParams

/**
 * Opens the offer screen from [activity] for the "credit_reward" touch point, with the popup that [popupExtra]
 * names ("extra.is.reward.popup" or "extra.is.credit.reward.popup"), or the subscription offer when it is null.
 */
fun openOfferScreen(activity: Activity, popupExtra: String?) {
    // The touch point is always "credit_reward" and the source "launcher", whatever the popup; the
    // other analytics fields stay null or empty.
    val params = TransformableScreenParams(SubscriptionAnalyticsParam("launcher", null, "", null, touchPoint = "credit_reward"), "")
    activity.startActivity(
        Intent(activity, OfferReplaceInterstitialActivity::class.java)
            .putExtra("extra.subscription.transformable.params", params)
            .apply { popupExtra?.let { putExtra(it, true) } }
    )
}
