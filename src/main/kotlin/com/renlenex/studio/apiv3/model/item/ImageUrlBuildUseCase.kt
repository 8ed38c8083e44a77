package com.renlenex.studio.apiv3.model.item

import android.content.res.Resources

/** Builds the URL of an image at the width that it is shown at. */
class ImageUrlBuildUseCase(private val screenWidth: () -> Int = { Resources.getSystem().displayMetrics.widthPixels }) {
    /** [url] asked at the pixel width of [size] (a query parameter `w`); null for no URL. */
    fun makeSpecialUrl(url: String?, size: PhotoSizeType): String? {
        // Both null and empty give null.
        if (url.isNullOrEmpty()) return null
        val width = when (size) {
            PhotoSizeType.ICON -> 240
            // On a 1080-pixel screen, one third is 360 and two thirds is 720; integer division
            // rounds down.
            PhotoSizeType.ONE_THIRD_WIDTH -> screenWidth() / 3
            PhotoSizeType.TWO_THIRD_WIDTH -> screenWidth() * 2 / 3
        }
        // w joins with & when the url has a query already: "a?x=1" becomes "a?x=1&w=240".
        return url + (if ('?' in url) "&" else "?") + "w=" + width
    }
}

/** Hands out the app's [ImageUrlBuildUseCase]. */
class ImageUrlBuildUseCaseProvider private constructor() {
    /**
     * One use case for the whole app; the screen width is read on each call, not cached.
     */
    private val useCase = ImageUrlBuildUseCase()

    fun getUseCase(): ImageUrlBuildUseCase = useCase

    companion object {
        private val provider = ImageUrlBuildUseCaseProvider()

        @JvmStatic
        fun getProvider(): ImageUrlBuildUseCaseProvider = provider
    }
}
