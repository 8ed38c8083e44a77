/*
 * Inflates the close button layout and holds its tappable area, its drawee icon and its text,
 * exposing the root through ViewBinding.
 */
package garteto.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.imageloader.ImageLoader
import com.renlenex.studio.R

/** The views of the offer's close button: its icon, the countdown text, and the area that takes the tap. */
class CloseButtonBinding(
    private val rootView: View,
    val closeButton: View,
    val closeBtnView: SimpleDraweeView,
    val closeBtnTextView: TextView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): CloseButtonBinding {
            // The image loader is set up from the inflater's context before the layout, which
            // holds a SimpleDraweeView, is inflated.
            ImageLoader.initialize(inflater.context)
            val view = inflater.inflate(R.layout.close_button, parent, false)
            if (attachToParent) parent.addView(view)
            return CloseButtonBinding(view, view.findViewById(R.id.closeButton), view.findViewById(R.id.closeBtnView), view.findViewById(R.id.closeBtnTextView))
        }
    }
}
