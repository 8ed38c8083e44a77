package com.renlenex.subscription.newgold

import com.renlenex.subscription.gold.SubscriptionFullScreenCallbackActivity
import com.renlenex.subscription.goldnew.RetentionParams

/** A gold page: a full-screen offer that keeps the retention params it was opened with. */
open class SubscriptionGoldPageBaseActivity : SubscriptionFullScreenCallbackActivity() {
    /**
     * Starts null and stays so until the page's opener sets it.
     */
    var retentionParams: RetentionParams? = null
}
