/*
 * Binds an already inflated single item screen, finding its toolbar, back and options icons and
 * content image by id under the root; toolbar is typed only as View.
 */
package garteto.databinding

import android.view.View
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.studio.R

/** The views of layout fragment_single_item_info. */
class LayoutSingleItemInfoBinding(
    val root: View,
    val toolbar: View,
    val backArrowImageView: ImageView,
    val optionsImageView: ImageView,
    val contentImage: SimpleDraweeView,
) {
    companion object {
        @JvmStatic
        fun bind(root: View) = LayoutSingleItemInfoBinding(
            root, root.findViewById(R.id.single_item_toolbar), root.findViewById(R.id.single_item_back),
            root.findViewById(R.id.single_item_options), root.findViewById(R.id.single_item_content_image),
        )
    }
}
