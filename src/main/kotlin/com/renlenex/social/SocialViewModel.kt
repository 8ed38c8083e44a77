package com.renlenex.social

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.image.ImageItem

/** The base of the social screens' view models: the images that a load brought, and the last item loaded. */
open class SocialViewModel : ViewModel() {
    @JvmField val imagesLiveData = MutableLiveData<List<ImageItem>>()
    @JvmField val lastItemLiveData = MutableLiveData<ImageItem>()
    @JvmField val errors = MutableLiveData<Exception>()
}
