package com.facebook.appevents

import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.imageloader.request.ImageRequest

/** Own helper that shares this name: an image request into a view. */
object t {
    @JvmStatic
    fun j(view: SimpleDraweeView): ImageRequest.ImageRequestBuilder = ImageRequest.ImageRequestBuilder().into(view)
}
