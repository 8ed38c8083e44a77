package com.renlenex.imageloader

import android.widget.ImageView

/** Shows the image at [url] in this view; a null or empty URL leaves the view as it is. */
fun ImageView.loadImage(url: String?) = ImageLoader.load(this, url, null, 0)
