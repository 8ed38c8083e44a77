package garteto.icons

import android.widget.ImageView
import com.renlenex.imageloader.loadImage

/**
 * No state is held; each call starts one load into the given view.
 */
object ButtonIconLoader {
    /** A button's icon from [url]. */
    fun load(view: ImageView, url: String) = view.loadImage(url)
}
