package com.renlenex.subscription.transformable

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** One item that an offer's entry point hands on (a uri or a path). */
data class EntryPointItem(val data: String?)

/** What the half-screen offer activity shows next: a further offer, or the entry-point dialog for the given items. */
class SubscriptionHalfOfferScreenViewModel : ViewModel() {
    /**
     * Both start with no value, so observers get nothing until one is set.
     */
    val liveData: LiveData<Fragment> = MutableLiveData()
    val secondLiveData: LiveData<List<EntryPointItem>> = MutableLiveData()
}
