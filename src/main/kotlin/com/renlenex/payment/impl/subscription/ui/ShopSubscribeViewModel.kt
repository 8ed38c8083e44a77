package com.renlenex.payment.impl.subscription.ui

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.subscription.config.PlanReplacementMode
import garteto.billing.StandInBilling

/** Buys a subscription plan through billing; [subscribed] holds whether the user is subscribed afterwards. */
class ShopSubscribeViewModel : ViewModel() {
    val subscribed = MutableLiveData<Boolean>()

    fun purchase(activity: Activity, packageId: String, oldPackageId: String?, replacementMode: PlanReplacementMode) {
        // While the activity is finishing, nothing is bought and subscribed keeps its value.
        if (activity.isFinishing) return
        // Sets the value on the calling thread, which must be the main thread.
        subscribed.value = StandInBilling.purchase(packageId)
    }
}
