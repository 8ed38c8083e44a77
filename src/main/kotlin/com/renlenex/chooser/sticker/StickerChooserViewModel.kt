package com.renlenex.chooser.sticker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The sticker chooser's stickers, read again from their source on reload. */
class StickerChooserViewModel(private val source: () -> List<String> = { emptyList() }) : ViewModel() {
    val stickers = MutableLiveData<List<String>>()

    fun reset() {
        stickers.value = emptyList()
    }

    fun reload() {
        stickers.value = source()
    }
}
