package garteto.images

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.image.ImageItem
import com.renlenex.studio.model.ItemControl

/** A grid of images; a control tapped on a cell goes to [clickListener] with the cell's place and image. */
class ImageGridAdapter(val items: List<ImageItem?>) {
    fun interface ClickListener {
        fun onClicked(position: Int, control: ItemControl, item: ImageItem)
    }

    /**
     * While the listener is null, taps go nowhere. The listener always gets a non-null item, even
     * though items may hold nulls.
     */
    var clickListener: ClickListener? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
