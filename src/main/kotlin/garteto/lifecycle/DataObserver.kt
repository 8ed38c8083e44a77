package garteto.lifecycle

import androidx.lifecycle.Observer

/** An observer of live data. */
fun interface DataObserver<T> : Observer<T>
