package com.renlenex.subscription.upsell

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The host's upsell state: whether the tiers it offers are loaded. */
class SubscriptionUpsellViewModel : ViewModel() {
    /**
     * Starts false so that observers get a value at once; only onTiersLoaded sets it, and only to
     * true.
     */
    private val tiersLoaded = MutableLiveData(false)
    val tiersLoadedLiveData: LiveData<Boolean> = tiersLoaded

    fun onTiersLoaded() {
        tiersLoaded.value = true
    }
}
