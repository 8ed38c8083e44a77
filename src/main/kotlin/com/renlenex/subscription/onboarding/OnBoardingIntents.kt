package com.renlenex.subscription.onboarding

import android.content.Context
import android.content.Intent
import com.renlenex.subscription.AnalyticCoreParams

/** Opens the onboarding screens with [action] ("action.congrats", "action.thank.you", "action.special.thank.you", "action.cards") for [touchPoint]. */
fun onBoardingIntent(context: Context, action: String, touchPoint: String, source: String): Intent =
    Intent(context, SubscriptionOnBoardingActivity::class.java).setAction(action)
        .putExtra("onboarding.params", SubscriptionOnBoardingParams(touchPoint, AnalyticCoreParams(source)))
