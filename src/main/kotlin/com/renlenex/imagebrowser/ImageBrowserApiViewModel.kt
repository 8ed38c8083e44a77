package com.renlenex.imagebrowser

import androidx.lifecycle.viewModelScope
import com.renlenex.social.SocialViewModel
import kotlinx.coroutines.launch

/** Loads one item for the item browser: the images live data gets what was found (empty when nothing), the last item the item. */
class ImageBrowserApiViewModel(private val service: ImageItemApiService) : SocialViewModel() {

    fun loadItem(id: Long, isSticker: Boolean, editHistory: Boolean, isShopItem: Boolean, reload: Boolean, origin: String, sid: String) {
        viewModelScope.launch {
            // A thrown failure and a missing item both come out null, so the images get an empty
            // list.
            val item = runCatching { service.getItem(id, isSticker, isShopItem) }.getOrNull()
            item?.isEditHistory = editHistory
            imagesLiveData.value = listOfNotNull(item)
            // With no item, the last item keeps what it held before.
            if (item != null) lastItemLiveData.value = item
        }
    }
}
