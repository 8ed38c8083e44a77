package com.renlenex.chooser.root.tab

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The chooser's tabs: the recent stickers, read again from [recentSource] when they change. */
class ChooserTabViewModel(private val recentSource: () -> List<String> = { emptyList() }) : ViewModel() {
    val recentStickers = MutableLiveData<List<String>>()

    fun onRecentStickersChanged() {
        // Each change reads the whole list again; the default source gives an empty list.
        recentStickers.value = recentSource()
    }
}
