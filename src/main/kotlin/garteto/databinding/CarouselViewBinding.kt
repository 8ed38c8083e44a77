/*
 * Inflates layout carousel_view and holds its name text, carousel control and item list, each
 * found by id under the new root.
 */
package garteto.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ds.renlenex.view.text.RenlenexTextView
import com.renlenex.studio.R
import renlenex.colorpickerviews.carousel.CarouselControlView

/** The views of layout carousel_view. */
class CarouselViewBinding(
    val root: View,
    val carouselName: RenlenexTextView,
    val carouselControl: CarouselControlView,
    val recyclerView: RecyclerView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CarouselViewBinding {
            // Inflating with attachToRoot false still lets parent supply layout params and returns
            // the new view rather than the parent; the next line adds it only when asked.
            val root = inflater.inflate(R.layout.carousel_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return CarouselViewBinding(root, root.findViewById(R.id.carouselName), root.findViewById(R.id.carouselControl), root.findViewById(R.id.recyclerView))
        }
    }
}
