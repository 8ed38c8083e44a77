package garteto.imagetarget

import android.view.View

/** A view that an image loads into: [isFailed] once the load failed, cleared when it loads again. */
class ImageLoadTarget(val view: View) {
    var isFailed = false
        private set

    fun onLoaded() {
        isFailed = false
        // invalidate redraws the view, so it can draw the cleared state.
        view.invalidate()
    }

    fun onFailed(error: Throwable) {
        isFailed = true
        // The view is redrawn so the failed state shows.
        view.invalidate()
    }
}
