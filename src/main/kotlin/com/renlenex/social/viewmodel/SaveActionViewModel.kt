package com.renlenex.social.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.image.ImageItem

/** The last image that the user saved from a feed. */
class SaveActionViewModel : ViewModel() {
    private val saved = MutableLiveData<ImageItem>()

    fun saveActionState(): LiveData<ImageItem> = saved

    fun save(item: ImageItem) {
        // setValue must run on the main thread; observers see only the latest saved item.
        saved.value = item
    }
}
