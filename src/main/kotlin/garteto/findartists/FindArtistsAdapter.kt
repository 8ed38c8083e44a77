package garteto.findartists

import android.content.Context
import com.renlenex.studio.model.ItemControl
import garteto.adapters.UserListAdapter

/**
 * The found or suggested artists: a row's tap opens the artist with the row's view, an avatar tap goes to
 * [imageListener] with the artist's images; each row shown or hidden is told to the fragment's tracker.
 */
class FindArtistsAdapter(
    private val fragment: FindArtistsFragment2,
    context: Context?,
    listener: OnItemClickListener,
    private val imageListener: OnItemClickListener,
) : UserListAdapter(context) {
    init {
        clickListener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val user = items[position]
        // The position is read at click time, because the row may have moved since this bind.
        holder.itemView.setOnClickListener { clickListener?.onItemClick(holder.bindingAdapterPosition, ItemControl.USER, user, it) }
        // Always index 0, with the artist's images passed as the extra.
        holder.avatar.setOnClickListener { imageListener.onItemClick(0, ItemControl.IMAGE, user, user.images) }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) = track(holder, true)

    override fun onViewDetachedFromWindow(holder: ViewHolder) = track(holder, false)

    private fun track(holder: ViewHolder, visible: Boolean) {
        val position = holder.bindingAdapterPosition
        // A holder already removed has position -1 (NO_POSITION), which this range check skips.
        if (position in items.indices) fragment.lifecycleHelper?.setVisible(items[position].id, visible)
    }
}
