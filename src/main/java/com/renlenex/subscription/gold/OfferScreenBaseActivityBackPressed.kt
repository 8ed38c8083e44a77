/*
 * Back-press helpers for the offer screen. One hands back-press handling to the subscription flow
 * handler with the analytics source, which is empty when params are absent. The other closes the
 * screen.
 */
package com.renlenex.subscription.gold

import unnamed.ActivityCallback

internal fun OfferScreenBaseActivity.showBackPressedAnalytics(sourceSid: String) {
    this.subscriptionFlowHandler.showOnBackPressed(
        supportFragmentManager,
        this.transformableScreenParams?.subscriptionAnalyticsParam?.source.orEmpty(),
        sourceSid,
        // the second argument selects which callback body runs
        ActivityCallback(this, 1)
    )
}

internal fun OfferScreenBaseActivity.finishOnBackPressed() {
    this.closeScreen()
}
