package com.renlenex.subscription

import androidx.appcompat.app.AppCompatActivity

/** The referrals mini app, with the analytics of the screen that opened it. */
class SubscriptionReferralsMiniAppActivity : AppCompatActivity() {
    /**
     * Null until the opener sets it. This class doesn't save it, so a recreated activity starts
     * with null.
     */
    var analyticParams: AnalyticCoreParams? = null
}
