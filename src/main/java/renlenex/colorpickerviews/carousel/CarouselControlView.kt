/*
 * Builds a horizontal row of up to three control cells for the carousel: a rounded color cell, an
 * optional transparent cell and a plus cell, added in that order. Construction only prepares the
 * cells. They join the layout once the view is attached, and needTransparentCell and darkMode are
 * read at that moment. Each cell's click listener maps the tap to a CarouselCell value and
 * forwards it to onCarouselCellClick, so one callback serves all three cells.
 */
package renlenex.colorpickerviews.carousel

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tokens.radius.RadiusSystem
import com.tokens.spacing.SpacingSystem
import garteto.cells.ColorCellView
import garteto.palette.ColorPalette
import garteto.radius.RadiusHelper
import garteto.resources.ColorResolver

class CarouselControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        const val DEFAULT_ORIENTATION = LinearLayout.HORIZONTAL
    }

    /**
     * Receives the CarouselCell value for whichever control cell was tapped; while it is null,
     * taps are ignored.
     */
    var onCarouselCellClick: ((CarouselCell) -> Unit)? = null
    /**
     * Read only when the cells are added to the layout, so it must be set before the view is
     * attached to have any effect.
     */
    var needTransparentCell: Boolean = true

    // Starts in dark mode when the night UI mode is active
    var darkMode: Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        set(value) {
            // Only stores the value; the color cell's tint is taken from darkMode when the cells
            // are added, so a later change does not retint it.
            field = value
        }

    private val colorCell: ColorCellView
    /**
     * Created on first access, which happens only when needTransparentCell is true as the cells
     * are added, so it is never built otherwise.
     */
    private val transparentCell: ColorCellView by lazy {
        ColorCellView(context).apply {
            // Uses the lazily loaded transparentIcon property, not the white-tinted local of the
            // same name declared in init.
            foreground = this@CarouselControlView.transparentIcon
            layoutParams =
                MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // The end margin separates it from the plus cell that follows it in the row.
                    marginEnd = SpacingSystem.S12.pxValueInt
                }
            setOnClickListener(TransparentClickHandler(this@CarouselControlView))
        }
    }


    /**
     * Public so the owner can recolor it and retint its foreground, as
     * CarouselView.setPlusIconColor does.
     */
    val plusCell: ColorCellView

    private val transparentIcon: Drawable? by lazy {
        ColorResolver.getDrawable(context, R.drawable.ic_transparenet)
    }

    init {
        // This local shadows the transparentIcon property inside init; it is tinted white and used
        // only as the color cell's foreground.
        val transparentIcon =
            ColorResolver.getDrawable(context, R.drawable.ic_transparent_icon_cell)?.apply { setTint(Color.WHITE) }

        val plusIcon = ColorResolver.getDrawable(context, R.drawable.ic_plus_in_carousel_icon)

        val colorCell = ColorCellView(context).apply {
            // Inset by the S4 spacing on every side so the icon sits inside the rounded
            // background.
            foreground = InsetDrawable(transparentIcon, SpacingSystem.S4.pxValueInt)
            layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    marginEnd = SpacingSystem.S12.pxValueInt
                }
            background = ShapeDrawable().apply {
                // No inset and no inner radii, so the shape is a filled rounded rectangle whose
                // color comes from the tint applied when cells are added.
                shape = RoundRectShape(RadiusHelper(RadiusSystem.R16.pxValue).radii, null, null)
            }
            setOnClickListener(ColorClickHandler())
        }
        this.colorCell = colorCell

        val plusCell = ColorCellView(context).apply {
            foreground = plusIcon
            setOnClickListener(DismissClickListener())
        }
        this.plusCell = plusCell

        orientation = DEFAULT_ORIENTATION
        // Absolute left, top, right, bottom padding: S16 on both sides, S8 on top and S16 at the
        // bottom.
        setPadding(SpacingSystem.S16.pxValueInt, SpacingSystem.S8.pxValueInt, SpacingSystem.S16.pxValueInt, SpacingSystem.S16.pxValueInt)
        // During construction the view normally has no window yet, so the listener branch below is
        // the usual path.
        if (isAttachedToWindow) {
            // The background tint and the cell color both use the same palette color for the
            // current darkMode.
            colorCell.background.setTint(ColorPalette.backgrounds.colorCell.currentColor(darkMode))
            colorCell.setColor(ColorPalette.backgrounds.colorCell.currentColor(darkMode))
            addView(colorCell)
            if(needTransparentCell) addView(transparentCell)
            addView(plusCell)
        } else {
            // Cells are added once the view gets attached
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removed first so the cells are added only on the first attach; a later
                    // re-attach does not add them again.
                    removeOnAttachStateChangeListener(this)
                    colorCell.background.setTint(ColorPalette.backgrounds.colorCell.currentColor(darkMode))
                    colorCell.setColor(ColorPalette.backgrounds.colorCell.currentColor(darkMode))
                    addView(colorCell)
                    if(needTransparentCell) addView(transparentCell)
                    addView(plusCell)
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }

    /**
     * Looks up onCarouselCellClick through the given view at click time, so a callback assigned
     * after construction is still used.
     */
    private inner class TransparentClickHandler(
        private val carouselControlView: CarouselControlView
    ) : OnClickListener {

        override fun onClick(v: View) {
            carouselControlView.onCarouselCellClick?.invoke(CarouselCell.TRANSPARENT_CELL)
        }
    }

    private inner class ColorClickHandler : OnClickListener {
        override fun onClick(v: View) {
            onCarouselCellClick?.invoke(CarouselCell.ADDED_COLOR_CELL)
        }
    }

    /**
     * Attached to the plus cell and reports PLUS_MENU.
     */
    private inner class DismissClickListener : OnClickListener {
        override fun onClick(v: View) {
            onCarouselCellClick?.invoke(CarouselCell.PLUS_MENU)
        }
    }
}
