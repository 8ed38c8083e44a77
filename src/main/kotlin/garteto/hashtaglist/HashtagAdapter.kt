/*
 * Fills a list of square-ish image cells, diffed by item id and state. Each bind loads the
 * picture, builds the label from title and badges, wires the long press to a save request and
 * reports the item as shown. Binding the last position while the lifecycle owner is at least
 * started asks the callback for the next page.
 */
package garteto.hashtaglist

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.image.ImageItem
import com.renlenex.imageloader.loadImage
import com.renlenex.social.ClickAction
import com.torletor.hashtags.analytics.main.PhotoItemViewTracker
import garteto.callback.ComponentCallback
import garteto.premium.PremiumBadgeProvider

/**
 * The images of a hashtag page, one square cell each (the image's picture under its title; "PRO" on premium
 * content, "saved" on the user's saved images). Reaching the last cell asks [callback] for more (ACTION_RELOAD); a long press asks it to save the image (ACTION_SAVE).
 */
class HashtagAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val callback: ComponentCallback<ImageItem>,
    private val isInCollection: (ImageItem) -> Boolean,
    private val viewTracker: PhotoItemViewTracker?,
    private val premiumBadgeProvider: PremiumBadgeProvider
) : ListAdapter<ImageItem, HashtagAdapter.ImageHolder>(ById) {

    /**
     * Items match by id; their contents count as unchanged while state is equal, so only a state
     * change rebinds a kept item.
     */
    private object ById : DiffUtil.ItemCallback<ImageItem>() {
        override fun areItemsTheSame(oldItem: ImageItem, newItem: ImageItem) = oldItem.id() == newItem.id()
        override fun areContentsTheSame(oldItem: ImageItem, newItem: ImageItem) = oldItem.state() == newItem.state()
    }

    /**
     * The label is added after the picture, so the FrameLayout draws it on top.
     */
    class ImageHolder(val picture: ImageView, val cell: TextView) : RecyclerView.ViewHolder(FrameLayout(cell.context).apply { addView(picture); addView(cell) })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        // Cell height is a third of the screen width, e.g. 360 px on a 1080 px screen.
        val size = parent.resources.displayMetrics.widthPixels / 3
        return ImageHolder(ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }, TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setShadowLayer(4f, 0f, 0f, Color.BLACK)
        }).apply { itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size) }
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val item = getItem(position)
        holder.picture.loadImage(item.url)
        // Missing parts drop out, so an item with a title that is premium but not saved shows two
        // lines: the title, then "PRO".
        holder.cell.text = listOfNotNull(
            item.title,
            "PRO".takeIf { premiumBadgeProvider.isBadgeVisible(item.isPremium) },
            "saved".takeIf { isInCollection(item) }
        ).joinToString("\n")
        // Returning true consumes the long press, so no click follows it.
        holder.cell.setOnLongClickListener { callback.onItemClick(item, position, ClickAction.ACTION_SAVE, emptyArray()); true }
        // Reported on every bind, so a rebound item is reported again.
        viewTracker?.onItemShown(item.id())
        // With 30 items, binding position 29 while started requests more; binds while stopped
        // request nothing.
        if (position == itemCount - 1 && lifecycleOwner.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            callback.onItemClick(item, position, ClickAction.ACTION_RELOAD, emptyArray())
        }
    }
}
