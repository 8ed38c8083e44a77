package com.renlenex.imageloader

import com.renlenex.imageloader.request.ImageRequest

/** Loads an [ImageRequest] into its target view. */
interface ImageLoaderImpl {
    /**
     * The view that shows the image is the request's target.
     */
    fun load(request: ImageRequest)
}
