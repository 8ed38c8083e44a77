/*
 * Shows each ImageItem in an ImageView made in code, setting only the item's title as the view's
 * content description.
 */
package garteto.imageadapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.image.ImageItem

/** A list of images, one cell each, titled by the image's title. */
class ImageAdapter(val items: MutableList<ImageItem>) : RecyclerView.Adapter<ImageAdapter.Holder>() {
    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ImageView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.image.contentDescription = items[position].title
    }

    /**
     * The count reads the mutable list directly, so callers that change it must notify the
     * adapter.
     */
    override fun getItemCount() = items.size
}
