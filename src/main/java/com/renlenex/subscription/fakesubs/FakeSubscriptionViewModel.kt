/*
 * Holds a fake subscription status for testing. Setting the status passes the string to the fake
 * subscription use case and then posts whether the subscription info use case reports the user as
 * subscribed. Both actions run as coroutines started through the base view model.
 */
package com.renlenex.subscription.fakesubs

import androidx.lifecycle.MutableLiveData
import com.renlenex.base.PABaseViewModel
import garteto.dispatchers.CoroutineDispatchers
import garteto.fakesubscription.FakeSubscriptionUseCase
import garteto.subsinfo.SubsInfoUseCase

internal class FakeSubscriptionViewModel(
    private val fakeSubscriptionUseCase: FakeSubscriptionUseCase,
    @JvmField val subsInfoUseCase: SubsInfoUseCase,
    dispatchers: CoroutineDispatchers
) : PABaseViewModel(dispatchers) {

    private val mutableStatus = MutableLiveData<Boolean>()
    val status: MutableLiveData<Boolean> = mutableStatus

    fun clearCache() = PABaseViewModel.launchCoroutine(this) { fakeSubscriptionUseCase.clearCache() }

    fun setFakeSubscriptionStatusValue(status: String) {
        PABaseViewModel.launchCoroutine(this) {
            fakeSubscriptionUseCase.setStatus(status)
            // isSubscribed is read only after setStatus returns, so the posted value reflects the
            // status just set. postValue can be called from whatever thread the coroutine runs on.
            mutableStatus.postValue(subsInfoUseCase.isSubscribed())
        }
    }
}
