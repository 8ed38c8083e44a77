package garteto.imagegrid

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.image.ImageItem
import com.renlenex.imageloader.loadImage
import com.renlenex.studio.adapter.RecyclerViewAdapter
import garteto.drawbackground.ClickListener

/** A grid of images; a tap opens the image online, or zooms into its row offline. */
class ImageItemsAdapter : RecyclerViewAdapter<ImageItem, ImageItemsAdapter.ZoomableItemsContainer>() {
    /** A row, whose [zoomView] is what a zoom starts from. */
    class ZoomableItemsContainer(val zoomView: ImageView) : RecyclerView.ViewHolder(zoomView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ZoomableItemsContainer(ImageView(parent.context))

    override fun onBindViewHolder(holder: ZoomableItemsContainer, position: Int) {
        /**
         * A cell that is reused loads the url of its new item.
         */
        holder.zoomView.loadImage(items[position].url)
        /**
         * Case 6 picks the grid's click handling. The position is fixed at bind time, so rows that
         * move need a fresh bind before the tap matches them.
         */
        holder.zoomView.setOnClickListener(ClickListener(this, holder, position, 6))
    }
}
