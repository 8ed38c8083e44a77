package garteto.background

import android.content.Context
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.imageloader.ImageLoader
import garteto.color.ColorParser

/** Told when a background is set on its view. */
fun interface BackgroundCallback {
    fun onBackgroundLoaded(view: View)
}

object BackgroundLoader {
    /** Sets [background] on [view]: an image URL into a Fresco view, else a colour; then tells [callback]. */
    fun load(context: Context, view: View, background: String?, callback: BackgroundCallback? = null) {
        // Null or blank does nothing, and the callback is not told.
        if (background.isNullOrBlank()) return
        // Only an http URL into a Fresco view loads as an image; anything else is parsed as a
        // colour, with 0 as the default.
        if (background.startsWith("http") && view is SimpleDraweeView) {
            ImageLoader.initialize(context)
            ImageLoader.load(view, background)
        } else {
            view.setBackgroundColor(ColorParser.parseColorOrDefault(0, background))
        }
        callback?.onBackgroundLoaded(view)
    }
}
