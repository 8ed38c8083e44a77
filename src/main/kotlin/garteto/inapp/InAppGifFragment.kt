package garteto.inapp

import android.content.Context
import android.graphics.drawable.Animatable
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

/** An in-app message that shows a GIF; its close stops the GIF and tells the listener why it closed. */
class InAppGifFragment : Fragment() {
    var gifImageView: GifImageView? = null
    var dismissListener: ((String?) -> Unit)? = null

    /**
     * Does nothing when no listener is set; a null reason is passed on as null.
     */
    fun notifyDismissed(reason: String?) {
        dismissListener?.invoke(reason)
    }

    /** Shows an animated picture. */
    class GifImageView(context: Context) : AppCompatImageView(context) {
        /**
         * Only a drawable that is Animatable is stopped; with no drawable or a still one, nothing
         * happens.
         */
        fun stop() {
            (drawable as? Animatable)?.stop()
        }
    }
}
