package com.renlenex.studio.challenge.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.studio.challenge.data.resources.ChallengesPagingResource
import garteto.callbacks6.CallbackDispatcher
import garteto.observers.FunctionObserver

/** The challenges page's state: whether its pages are loading. */
class ChallengeMainViewModel : ViewModel() {
    val loadingState = MediatorLiveData<Boolean>()
    private var pages: LiveData<ChallengesPagingResource?> = MutableLiveData()

    /** [newPages] drives the loading flag; its first answer drops the source that it replaces (CallbackDispatcher case 4). */
    fun trackLoading(newPages: LiveData<ChallengesPagingResource?>) {
        // Here pages is still the previous source, handed to the dispatcher before the next line
        // replaces it.
        loadingState.addSource(newPages, FunctionObserver(CallbackDispatcher(4, this, pages)))
        pages = newPages
    }
}
