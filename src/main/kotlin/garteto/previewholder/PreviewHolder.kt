package garteto.previewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** A preview cell whose [imageView] shows the loaded bitmap. */
class PreviewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Null when the cell's view is not an ImageView.
     */
    val imageView: ImageView? = itemView as? ImageView
}
