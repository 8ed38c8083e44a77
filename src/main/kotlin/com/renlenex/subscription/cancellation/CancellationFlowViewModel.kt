package com.renlenex.subscription.cancellation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import garteto.user.UserSubscription
import java.util.Date

/** Which win-back flow the cancellation is in. */
enum class CancellationWinBackFlowsStatus(val value: String) {
    /**
     * Observers of winBackFlowStatus get these value strings, not the enum names.
     */
    FREE_TRIAL_FLOW("free_trial"),
    DISCOUNT_FLOW("discount"),
}

/** The cancellation flow: the subscription that is cancelled, its free trial's end, and the win-back flow it takes. */
class CancellationFlowViewModel(val subscriptionRepository: UserSubscription) : ViewModel() {
    /**
     * Starts null. The flow status below reads the repository's end date, not this field.
     */
    var freeTrialEndDate: Date? = null

    /** A subscription still in its free trial takes the free-trial flow. */
    val winBackFlowStatus: MutableLiveData<String>? = MutableLiveData(
        if (subscriptionRepository.getUserSubscription().freeTrialEndDate != null) CancellationWinBackFlowsStatus.FREE_TRIAL_FLOW.value
        else CancellationWinBackFlowsStatus.DISCOUNT_FLOW.value
    )
}
