package com.renlenex.extensions.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import garteto.event.Event
import garteto.livedata.EventLiveData

/** Hands [onChange] each new value of this live data while [owner] is active, skipping repeats. */
fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, onChange: (T) -> Unit) {
    // distinctUntilChanged makes a new LiveData per call. The first value always passes; later
    // ones pass only when unequal to the last.
    distinctUntilChanged().observe(owner) { onChange(it) }
}

/** [observeChanges] under the name that the offer screens call. */
fun <T> LiveData<T>.observeValue(owner: LifecycleOwner, onChange: (T) -> Unit) = observeChanges(owner, onChange)

/** Sets this live data's value. */
fun <T> MutableLiveData<T>.updateValue(value: T) {
    this.value = value
}

/**
 * postValue works from any thread; observers get the event later on the main thread.
 */
object LiveDataExtensions {
    /** Posts [value] to [liveData] as an event that observers take once. */
    @JvmStatic
    fun postEvent(liveData: EventLiveData, value: Any?) = liveData.postValue(Event(value))
}
