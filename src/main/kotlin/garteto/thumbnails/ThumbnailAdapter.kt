package garteto.thumbnails

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A strip of thumbnails; the tapped one's place goes to [onItemClick]. */
class ThumbnailAdapter(val onItemClick: (Int) -> Unit) {
    /**
     * The click callback receives the row's position in the strip.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
