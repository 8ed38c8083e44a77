package com.renlenex.imageloader

/** The app's loader, under the name that the challenge screens give it. */
typealias DefaultImageLoader = ImageLoaderImpl
