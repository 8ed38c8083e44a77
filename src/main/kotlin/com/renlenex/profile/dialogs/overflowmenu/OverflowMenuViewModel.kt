package com.renlenex.profile.dialogs.overflowmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The last row picked in an overflow menu: its key and the menu's screen. */
class OverflowMenuViewModel : ViewModel() {
    private val picked = MutableLiveData<Pair<String, OverflowMenuType>>()
    val pickedItem: LiveData<Pair<String, OverflowMenuType>> = picked

    /**
     * Call this on the main thread, since it sets the value directly. Every pick is posted, even a
     * repeat.
     */
    fun onItemPicked(key: String, type: OverflowMenuType) {
        picked.value = key to type
    }
}
