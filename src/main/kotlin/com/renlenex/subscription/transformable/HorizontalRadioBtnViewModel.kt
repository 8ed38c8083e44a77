package com.renlenex.subscription.transformable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import garteto.subscription.CancellationPackageBox

/** The package box that a screen shows in a row of plans, and the plan picked there. */
class HorizontalRadioBtnViewModel : ViewModel() {
    private val box = MutableLiveData<CancellationPackageBox>()
    private val selected = MutableLiveData<Int>()

    val packageBox: LiveData<CancellationPackageBox> = box

    /** The index of the picked plan; the first one until another is picked. */
    val currentSKUCallNumber: LiveData<Int> = selected

    /**
     * Sets LiveData values directly, so it must be called on the main thread.
     */
    fun postValue(value: CancellationPackageBox) {
        box.value = value
        // Only the first box sets the pick to 0; a later box keeps the earlier pick.
        if (selected.value == null) selected.value = 0
    }

    fun select(index: Int) {
        selected.value = index
    }
}
