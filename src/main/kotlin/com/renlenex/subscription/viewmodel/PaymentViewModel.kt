package com.renlenex.subscription.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import garteto.billing.StandInBilling

/** The user's payment state, as the app store's billing answers it. */
class PaymentViewModel : ViewModel() {
    /**
     * Unset until refreshPayment runs, so observers receive nothing before then.
     */
    private val _paymentState = MutableLiveData<Boolean>()

    /** True once the billing reports an active subscription. */
    val paymentState: LiveData<Boolean> = _paymentState

    /** The remaining trial time; no trial is offered, so it stays unset. */
    val trialState: LiveData<Long?> = MutableLiveData()

    /** Whether the monthly Pro plan is sold in the user's country. */
    val isCountryAllowedForProMonthly: Boolean = false

    /** True while a purchase is with billing. */
    var isPaymentStarted = false

    private val _trialStatus = MutableLiveData<Map<String, Boolean>>()

    /** Whether each package checked may be taken with its trial. */
    val trialStatus: LiveData<Map<String, Boolean>> = _trialStatus

    /** A trial is only for a user with no subscription, as billing answers it. */
    fun isTrialEligible(packageId: String): Boolean = !StandInBilling.isSubscribed()

    fun checkTrialEligibility(packageIds: List<String>) {
        // Every id gets the same answer from billing. An empty list posts an empty map, and
        // duplicate ids collapse to one key.
        _trialStatus.value = packageIds.associateWith(::isTrialEligible)
    }

    fun refreshPayment() {
        // Posts on every call, even when the answer has not changed.
        _paymentState.value = StandInBilling.isSubscribed()
    }

    fun refreshSubscription() = refreshPayment()

    fun onScreenResumed() = refreshPayment()
}
