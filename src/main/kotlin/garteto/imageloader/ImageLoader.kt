package garteto.imageloader

import com.facebook.drawee.view.SimpleDraweeView

/** Loads an image by its URL into a Fresco view. */
object ImageLoader {
    @JvmStatic
    fun load(url: String?, view: SimpleDraweeView) {
        // A null url clears the view's image.
        view.setImageURI(url)
    }
}
