package com.renlenex.subscription

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.renlenex.subscription.viewmodel.PaymentViewModel
import garteto.billing.StandInBilling

/** Buys the plan of a purchase's extras ("id") through billing, one purchase at a time. */
class PurchaseViewModel(private val paymentViewModel: PaymentViewModel) : ViewModel() {
    fun purchase(activity: Activity, extras: Bundle) {
        val packageId = extras.getString("id").orEmpty()
        // Nothing is bought when the id is empty, the activity is finishing, or a payment has
        // already started.
        if (packageId.isEmpty() || activity.isFinishing || paymentViewModel.isPaymentStarted) return
        // The flag is up while the purchase runs, so a second call in that time returns early.
        paymentViewModel.isPaymentStarted = true
        StandInBilling.purchase(packageId)
        paymentViewModel.isPaymentStarted = false
        paymentViewModel.refreshPayment()
    }
}
