/*
 * Backs a RecyclerView palette of colour swatches. Adapter rows 0 and 1 are fixed clear and
 * add-custom cells, and every later row n shows items[n - 2]. The view holder draws each item
 * subtype in its own way. The check mark follows selectedPosition, which counts adapter rows
 * rather than item indexes. prependColor inserts or replaces the single custom colour at items[0],
 * which is adapter row 2, and selects it, while clicks on any row go through an ItemClickListener
 * built from this adapter and the clicked holder.
 */
package garteto.effects

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.create.selection.ItemProvider
import com.socialin.android.photo.effectsnew.fragment.setting.SketchEffectSettingsFragment
import garteto.clicklisteners.ItemClickListener
import garteto.colors.ColorHelper
import garteto.device.DeviceUtils
import garteto.imageloader.ImageLoader
import garteto.inflater.ViewInflater
import unnamed.ToStringHelper

class ColorAdapter(val context: Context) : RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {
    /**
     * Adapter row of the checked swatch, counting the two fixed rows; -1 means no swatch is
     * checked.
     */
    var selectedPosition = -1
    var pendingPosition = -1
    /**
     * Becomes true once prependColor has put a custom colour at items[0]; after that, later calls
     * replace that entry instead of inserting a new one.
     */
    var hasCustomColor = false
    /**
     * Holds colour entries only; an item's adapter row is its index + 2, so items[0] appears at
     * row 2.
     */
    val items = ArrayList<Item>()
    var listener: SketchEffectSettingsFragment.Listener? = null

    open class Item


    open class ColorItem(val color: Int) : Item()

    /**
     * Drawn as a disc split along a diagonal into a color half and a color2 half.
     */
    class GradientItem(color: Int, val color2: Int) : ColorItem(color)

    /**
     * Drawn as the provider's image, with a half-disc of color painted behind it.
     */
    class ProviderColorItem(color: Int, val p: ItemProvider) : ColorItem(color)

    class ProviderItem(val p: ItemProvider) : Item()

    // The first two cells are the "clear" and "add custom color" entries
    override fun getItemCount(): Int = items.size + 2

    /**
     * Rows 0 and 1 get their own types; every other row is a colour row, whatever the item
     * subtype.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> ITEM_VIEW_TYPE_CLEAR
            1 -> ITEM_VIEW_TYPE_ADD_CUSTOM
            else -> ITEM_VIEW_TYPE_COLOR
        }
    }

    /**
     * The fixed rows only get a background resource; bindItem runs only for rows 2 and up.
     */
    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        if (position != 0) {
            if (position != 1) {
                holder.bindItem(position)
            } else {
                holder.itemRoot.setBackgroundResource(R.drawable.ic_color_pallet_add_round)
            }
        } else {
            holder.itemRoot.setBackgroundResource(R.drawable.ic_color_pallet_clear_round)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder = ColorViewHolder(
        ViewInflater.inflate(R.layout.item_color_pallet, parent, parent, "inflate(...)", false)
    )

    inner class ColorViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val itemRoot: View = itemView

        val colorSprite: View = itemView.findViewById(R.id.sketch_color)
        val checkSprite: ImageView = itemView.findViewById(R.id.sketch_check)
        val image: SimpleDraweeView = itemView.findViewById(R.id.image)

        init {
            itemView.setOnClickListener(ItemClickListener(11, this@ColorAdapter, this))
        }

        fun bindItem(position: Int) {
            // Undoes the two-row offset, so row 2 reads items[0].
            val item = items[position - 2]
            val colorView = colorSprite
            // GradientItem and ProviderColorItem are also ColorItems, so they must be tested
            // before the ColorItem branch or they would be drawn as plain circles.
            if (item is GradientItem) {
                image.visibility = View.GONE
                // A new 44 dp square bitmap is created and drawn on each bind.
                val l = DeviceUtils.dpToPx(44.0f)
                val bitmap = Bitmap.createBitmap(l, l, Bitmap.Config.ARGB_8888)
                val canvas = ToStringHelper.createCanvas(bitmap, "createBitmap(...)", bitmap)
                val ox = RectF(0.0f, 0.0f, l.toFloat(), l.toFloat())
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = item.color
                // The arc from 220° and the arc from 40°, each sweeping 180°, together cover the
                // whole circle, split along the diagonal through 40° and 220°.
                canvas.drawArc(ox, 220.0f, 180.0f, true, paint)
                paint.color = item.color2
                canvas.drawArc(ox, 40.0f, 180.0f, true, paint)
                colorView.background = BitmapDrawable(context.resources, bitmap)
            } else if (item is ProviderColorItem) {
                image.visibility = View.VISIBLE
                ImageLoader.load(item.p.imageUrl, image)
                val l = DeviceUtils.dpToPx(44.0f)
                val bitmap = Bitmap.createBitmap(l, l, Bitmap.Config.ARGB_8888)
                val canvas = ToStringHelper.createCanvas(bitmap, "createBitmap(...)", bitmap)
                val ox = RectF(0.0f, 0.0f, l.toFloat(), l.toFloat())
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = item.color
                // Only the half from 40° to 220° is painted; the other half of the bitmap stays
                // transparent.
                canvas.drawArc(ox, 40.0f, 180.0f, true, paint)
                colorView.background = BitmapDrawable(context.resources, bitmap)
            } else if (item is ColorItem) {
                image.visibility = View.GONE
                val drawable = ShapeDrawable()
                val shape = OvalShape()
                drawable.shape = shape
                // The SRC_OVER colour filter paints the oval in item.color.
                drawable.setColorFilter(item.color, PorterDuff.Mode.SRC_OVER)
                colorView.background = drawable
            } else if (item is ProviderItem) {
                image.visibility = View.VISIBLE
                ImageLoader.load(item.p.imageUrl, image)
                // The swatch reuses whatever background the image view already has.
                colorView.background = image.background
            }
            // Compares adapter rows, so selectedPosition must include the +2 offset.
            if (adapterPosition == selectedPosition) {
                checkSprite.setBackgroundResource(R.drawable.sketch_add_custom_color_check)
            } else {
                checkSprite.background = null
            }
        }

    }

    /**
     * The new colour always becomes the checked swatch at row 2.
     */
    fun prependColor(color: Int) {
        val previous = selectedPosition
        selectedPosition = 2
        // The colour passes through withAlpha with 255 before it is stored.
        val item = ColorItem(ColorHelper.withAlpha(color, 255))
        // Only one custom color is kept; a new one replaces the previous one
        if (hasCustomColor) {
            // Relies on the earlier custom colour sitting at items[0], where the insert branch
            // below put it.
            items.removeAt(0)
            items.add(0, item)
            // Replacing in place keeps the size unchanged, so only that row and the row selected
            // before need a redraw.
            notifyItemChanged(2)
            if (previous >= 0) notifyItemChanged(previous)
        } else {
            items.add(0, item)
            hasCustomColor = true
            // Inserting at the front shifts every colour row down by one, so the whole list is
            // refreshed.
            notifyDataSetChanged()
        }
    }

    companion object {
        private const val ITEM_VIEW_TYPE_CLEAR = 0
        private const val ITEM_VIEW_TYPE_ADD_CUSTOM = 1
        private const val ITEM_VIEW_TYPE_COLOR = 2
    }

}
