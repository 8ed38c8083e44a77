package com.wrapper

import androidx.lifecycle.s
import garteto.lifecycle.MutableLiveData
import garteto.lifecycle.Observer

/**
 * The cast throws ClassCastException when the receiver is not an s.
 */
fun <T> MutableLiveData<T>.observe(observer: Observer<T>) {
    (this as s).f { observeForever(observer) }
}
