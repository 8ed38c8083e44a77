package com.renlenex.imageloader.request

import com.facebook.drawee.view.SimpleDraweeView

/** An image to show: its [data] (a URL string or a Uri), the [target] view that shows it, and who hears that it loaded or failed. */
class ImageRequest(val data: Any?, val target: SimpleDraweeView?, val onLoaded: (() -> Unit)? = null, val onFailed: ((Throwable) -> Unit)? = null) {
    class ImageRequestBuilder {
        @JvmField var data: Any? = null
        @JvmField var placeholderRes = 0
        @JvmField var errorRes = 0
        private var target: SimpleDraweeView? = null

        @JvmField var width = 0
        @JvmField var height = 0
        var onLoaded: (() -> Unit)? = null
            private set
        var onFailed: ((Throwable) -> Unit)? = null
            private set

        fun into(view: SimpleDraweeView?): ImageRequestBuilder = apply { target = view }

        fun listener(loaded: () -> Unit, failed: (Throwable) -> Unit): ImageRequestBuilder = apply {
            onLoaded = loaded
            onFailed = failed
        }

        /** Told of the load's failure ([failed]) or end ([loaded]). */
        fun setCallbacks(failed: (Throwable) -> Unit, loaded: Runnable): ImageRequestBuilder = listener({ loaded.run() }, failed)

        var url: String?
            get() = data as? String
            set(value) {
                data = value
            }

        /** [done] hears the end of the load: null when it loaded, else the failure. */
        fun listener(done: (Throwable?) -> Unit): ImageRequestBuilder = listener({ done(null) }, done)

        fun build() = ImageRequest(data, target, onLoaded, onFailed)
    }
}
