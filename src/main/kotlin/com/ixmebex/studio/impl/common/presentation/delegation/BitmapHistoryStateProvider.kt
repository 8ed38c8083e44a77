/*
 * One LiveData flag, false at the start, tells observers of historyAvailability() whether there is
 * history to undo; notifyChanged and updateHistory both set it.
 */
package com.ixmebex.studio.impl.common.presentation.delegation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Whether a bitmap tool has history to undo. */
class BitmapHistoryStateProvider {
    private val available = MutableLiveData(false)

    fun historyAvailability(): LiveData<Boolean> = available

    fun notifyChanged(changed: Boolean) = updateHistory(changed)

    fun updateHistory(available: Boolean) {
        this.available.value = available
    }
}
