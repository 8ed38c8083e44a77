package com.renlenex.imageloader

import android.widget.ImageView
import coil.ImageLoader
import coil.request.ImageRequest

private var imageLoader: ImageLoader? = null

/** Shows the image at [url] in this view; a null or empty URL leaves the view as it is. */
fun ImageView.loadImage(url: String?) {
    if (url.isNullOrEmpty()) return
    val loader = imageLoader ?: ImageLoader(context.applicationContext).also { imageLoader = it }
    loader.enqueue(ImageRequest.Builder(context).data(url).target(this).build())
}
