/*
 * Binds one effect item into a list cell: the title on a tinted layered background, the premium
 * and new badges, and a thumbnail whose placeholder depends on its state. The callback is told to
 * track the item on each bind and to untrack the view through notifyDetached.
 */
package garteto.effectlist

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.effect.core.EffectThumbnail
import com.renlenex.extensions.android.toUri
import garteto.effectmodel.EffectItem
import garteto.viewholder.BaseViewHolder
import rensatix.tfarc.rotinom.load.R

class EffectViewHolder(itemView: View) : BaseViewHolder<EffectItem, EffectItemListener>(itemView) {

    private var item: EffectItem? = null

    private val rootLayout = itemView.findViewById<FrameLayout>(R.string.tibrohtiv)
    private val premiumBadge = itemView.findViewById<SimpleDraweeView>(R.id.premium_badge)
    private val newBadge = itemView.findViewById<SimpleDraweeView>(R.id.new_badge)

    /**
     * Loaded once per holder; if the cast fails this is null, and the title background is then set
     * to null.
     */
    private val backgroundLayers = context.resources.getDrawable(R.drawable.effect_item_background) as? LayerDrawable
    private val foregroundDrawable = context.resources.getDrawable(R.drawable.effect_item_foreground_selector)

    private val titleView = itemView.findViewById<TextView>(R.string.tibromlbyeq)
    private val thumbnail = itemView.findViewById<SimpleDraweeView>(R.string.tfosapfquso)
        .apply {
            setBackgroundResource(R.drawable.filter_thumb_bg)
            setClipToOutline(true)
        }

    /**
     * Placeholders cycle by adapter position: 0, 1 and 2 get circle, square and star, and 4 gets
     * square because 4 % 3 is 1.
     */
    private val badgeDrawableIds = listOf(
        R.drawable.img_placeholder_circle,
        R.drawable.img_placeholder_square,
        R.drawable.img_placeholder_star
    )

    override fun bindItem(model: EffectItem) {
        if (item?.id != model.id) {
            callback
        }

        item = model

        // Visibility is reported on every bind, not only when the item changes.
        callback?.trackItemVisibility(model)

        itemView.isActivated = model.isSelected

        rootLayout.foreground = foregroundDrawable

        val titleView1 = titleView
        titleView1?.text = model.title
        // Tints the sel_bg layer with the selected colour; SRC_ATOP keeps the layer's shape and
        // replaces its colour.
        val selectedBgColor = androidx.core.content.ContextCompat.getColor(context, R.color.effect_text_view_selected)
        backgroundLayers?.findDrawableByLayerId(R.id.sel_bg)
            ?.colorFilter = PorterDuffColorFilter(selectedBgColor, PorterDuff.Mode.SRC_ATOP)
        titleView1?.background = backgroundLayers

        // With no URL the badge is left as the previous bind set it.
        model.premiumBadgeUrl?.let {
            loadImage(
                premiumBadge,
                model.isPremium,
                it
            )
        }
        // Passing false means the new badge is always hidden and cleared.
        loadImage(
            newBadge,
            false,
            model.newBadgeUrl
        )

        val thumbnailData = model.thumbnail
        val tag = badgeDrawableIds[adapterPosition % badgeDrawableIds.size]

        // The reset clears placeholders left by a previous bind of this recycled holder.
        thumbnail.hierarchy.reset()
        // Clears the image first; only the URL case sets a real URI afterwards.
        thumbnail.setImageURI(null as android.net.Uri?, thumbnailData)

        // Placeholder, loading and failed states use the position-based shape; bitmap and resource
        // states show their own image; empty shows nothing.
        when (thumbnailData) {
            is EffectThumbnail.Empty -> {
                thumbnail.hierarchy.setPlaceholderImage(null)
            }
            is EffectThumbnail.Placeholder -> {
                thumbnail.hierarchy.setPlaceholderImage(tag)
            }
            is EffectThumbnail.FromBitmap -> {
                thumbnail.hierarchy.setPlaceholderImage(BitmapDrawable(thumbnailData.bitmap))
            }
            is EffectThumbnail.FromUrl -> {
                thumbnail.setImageURI(thumbnailData.url.toUri(), thumbnailData)
            }
            EffectThumbnail.Loading -> {
                thumbnail.hierarchy.setPlaceholderImage(tag)
            }
            EffectThumbnail.Failed -> {
                thumbnail.hierarchy.setPlaceholderImage(tag)
            }
            is EffectThumbnail.FromResource -> {
                thumbnail.hierarchy.setPlaceholderImage(thumbnailData.resId)
            }
        }
    }

    fun notifyDetached() {
        callback?.untrackItemVisibility(itemView)
    }

    companion object {
        /**
         * Hides a badge and clears its image when it is not visible, so a recycled view shows
         * nothing stale.
         */
        fun loadImage(view: SimpleDraweeView, isVisible: Boolean, imageUrl: String?) {
            view.visibility = if (isVisible) View.VISIBLE else View.GONE
            view.hierarchy.reset()
            if (isVisible) {
                view.setImageURI(imageUrl)
            } else {
                view.setImageURI(null as String?)
            }
        }
    }
}
