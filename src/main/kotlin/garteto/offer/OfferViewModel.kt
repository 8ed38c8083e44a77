/*
 * Starts a plan purchase only when none is under way, using the payment view model's
 * isPaymentStarted flag as the guard, and then has that view model refresh the payment state.
 */
package garteto.offer

import androidx.lifecycle.ViewModel
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.config.PlanReplacementMode
import com.renlenex.subscription.viewmodel.PaymentViewModel
import garteto.billing.StandInBilling

/** Buys an offer's plan through billing; the user's payment state follows billing's answer. */
class OfferViewModel(private val paymentViewModel: PaymentViewModel) : ViewModel() {
    fun purchase(
        packageId: String,
        replacementMode: PlanReplacementMode,
        purchaseConfig: Map<String, String>?,
        analyticsParam: SubscriptionAnalyticsParam,
        isGold: Boolean,
    ) {
        // An empty package id, or a purchase that has already started, ends the call without
        // buying.
        if (packageId.isEmpty() || paymentViewModel.isPaymentStarted) return
        paymentViewModel.isPaymentStarted = true
        StandInBilling.purchase(packageId)
        // The flag is cleared as soon as the purchase call returns, so the guard covers only that
        // call.
        paymentViewModel.isPaymentStarted = false
        paymentViewModel.refreshPayment()
    }
}
