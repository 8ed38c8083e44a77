package garteto.session

import android.graphics.Bitmap

/** A renderer session of a tool's screen: what it renders goes to its listener, and waits while the screen is paused. */
class SessionHolder<T>(val session: T) {
    private var listener: ((Bitmap) -> Unit)? = null
    private var paused = false
    private var pending: Bitmap? = null

    fun attachListener(listener: (Bitmap) -> Unit) {
        this.listener = listener
    }

    fun render(image: Bitmap) {
        // While paused, only the latest image is kept and earlier ones are dropped; with no
        // listener an image is dropped.
        if (paused) pending = image else listener?.invoke(image)
    }

    fun onPause() {
        paused = true
    }

    fun onResume() {
        paused = false
        // Cleared before rendering, so a pending image is delivered once.
        pending?.let { pending = null; render(it) }
    }
}
