/*
 * Registers an observer via observeForever, so it stays active until explicitly removed.
 */
package com.wrapper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

fun <T> MutableLiveData<T>.observe(observer: Observer<T>) {
    observeForever(observer)
}
