package garteto.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** An observer of a loading state, written as a lambda. */
fun interface StateObserver<T> : Observer<T>

/** Observes [liveData] while this owner lives; the observer is removed when the owner is destroyed. */
fun <T> LifecycleOwner.observeAndRemove(liveData: LiveData<T>, block: (T) -> Unit) {
    /**
     * A new observer per call: observing the same data twice runs block twice.
     */
    val observer = Observer<T> { block(it) }
    liveData.observe(this, observer)
}
