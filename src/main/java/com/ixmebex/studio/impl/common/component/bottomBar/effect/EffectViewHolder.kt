/*
 * Binds one EffectItem into a list cell. It sets the activated state, the border foreground and
 * the title with its tinted background. It also sets a premium badge and a thumbnail chosen by the
 * item's thumb type. The listener is told on every bind and again on recycle. The holder is
 * reused, so each bind resets the image hierarchies before loading new images.
 */
package com.ixmebex.studio.impl.common.component.bottomBar.effect

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.effect.core.EffectThumb
import com.renlenex.extensions.android.parseUri

import garteto.adapter.ItemViewHolder
import garteto.resources.ColorResolver
import garteto.effectpanel.EffectItemListener

import rensatix.tfarc.rotinom.load.R

/**
 * View holder for the effect items
 */
class EffectViewHolder(
    itemView: View,
) : ItemViewHolder<EffectItem, EffectItemListener>(itemView) {

    private val itemContainer: FrameLayout = itemView.findViewById(R.string.tibrohtiv)
    /**
     * The safe cast yields null when the drawable is not a layer list, and the title background is
     * then set to null.
     */
    private val selectedBackground =
        context.resources.getDrawable(R.drawable.bg_filter_item_thumb) as? LayerDrawable
    private val foregroundDrawable = context.resources.getDrawable(R.drawable.selected_item_border)
    private val titleView: TextView? = itemView.findViewById(R.string.tibromlbyeq)
    private val premiumBadge: SimpleDraweeView = itemView.findViewById(R.id.premium_badge)
    private val thumbnailView: SimpleDraweeView
    /**
     * The placeholders rotate by adapter position: position 4 gives 4 % 3 = 1, the second
     * drawable.
     */
    private val placeholderResIds = listOf(
        R.drawable.placeholder_rect_1,
        R.drawable.placeholder_rect_2,
        R.drawable.placeholder_rect_3
    )
    private var currentItem: EffectItem? = null

    init {
        thumbnailView = itemView.findViewById<SimpleDraweeView>(R.string.tfosapfquso).apply {
            setBackgroundResource(R.drawable.bg_effect_item_thumb)
            clipToOutline = true
        }
    }


    override fun bind(item: EffectItem) {
        currentItem = item
        // The listener sees the item before any view of this holder is updated.
        listener?.bindItem(item)

        itemView.isActivated = item.isActivated()
        itemContainer.foreground = foregroundDrawable

        titleView?.apply {
            // Falls back to the item id when title() is null.
            this.text = item.title() ?: item.id
            val selectedTextColor = ColorResolver.getColor(
                this@EffectViewHolder.context, R.color.basic_white
            )
            // Tints only the selected_background layer with SRC_ATOP. The drawable is loaded once
            // per holder, so every bind applies the same tint to the same instance.
            selectedBackground?.findDrawableByLayerId(R.id.selected_background)?.
            colorFilter = PorterDuffColorFilter(selectedTextColor, PorterDuff.Mode.SRC_ATOP)
            background = selectedBackground
        }

        (item as? EffectItem.Effect)?.let {license ->
            if (license.itemLicense == ItemLicense.PREMIUM) license.badge else null
        }.apply {
            // this is the badge of a premium Effect item, or null for any other item or license. A
            // null badge hides the view and clears its image.
            premiumBadge.visibility = if (this != null) View.VISIBLE else View.GONE
            premiumBadge.hierarchy.reset()
            this?.let { premiumBadge.setImageURI(it.iconUrl) } ?: premiumBadge.setImageURI(null as String?)
        }

        val thumb = item.thumb()
        val placeholderRes: Int = placeholderResIds[adapterPosition % placeholderResIds.size]

        // Resetting first clears placeholders and images left from the item previously bound to
        // this recycled cell.
        thumbnailView.hierarchy.reset()
        // Clearing the request first keeps a reused cell from showing the previous item's URL
        // image; the thumb is passed as the caller context.
        thumbnailView.setImageURI(null as Uri?, thumb)
        when (thumb) {
            is EffectThumb.Placeholder -> thumbnailView.hierarchy.setPlaceholderImage(placeholderRes) // Load placeholder
            is EffectThumb.BitmapThumb -> thumbnailView.hierarchy.setPlaceholderImage(BitmapDrawable(thumb.bitmap)) // Bitmap
            is EffectThumb.DrawableThumb -> thumbnailView.hierarchy.setPlaceholderImage(thumb.drawable) // Drawable
            is EffectThumb.DrawableResThumb -> thumbnailView.hierarchy.setPlaceholderImage(thumb.resId) // DrawableId
            is EffectThumb.UrlThumb -> { // File Url
                // Only URL thumbs start a real image load; every other type just sets a
                // placeholder.
                thumbnailView.setImageURI(parseUri(thumb.url), thumb)
            }

            // Missing thumbs use the same rotating placeholder as EffectThumb.Placeholder.
            EffectThumb.Unavailable, EffectThumb.None -> thumbnailView.hierarchy.setPlaceholderImage(placeholderRes)

            else -> {}
        }
    }

    override fun recycle() {
        // Recycling reports the item view to the listener through onItemViewCreated.
        listener?.onItemViewCreated(itemView)
    }

}
