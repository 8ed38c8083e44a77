/*
 * Hosts a color-model title, a horizontally snapping list of palette colors and the control row,
 * all inflated from one binding. setData drives setup: it fills the title, configures the control
 * row, builds a new adapter and then assigns currentColorModel. That setter pushes the colors into
 * the adapter and refreshes the title. Title styling waits for attachment when the view has no
 * window yet. Taps on the list and on the control row reach the owner through the internal
 * callbacks.
 */
package renlenex.colorpickerviews.carousel

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.ds.renlenex.view.text.RenlenexTextView
import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography
import garteto.carousel.CarouselAdapter
import garteto.carousel.CarouselItemListener
import garteto.carousel.TouchDisabler
import garteto.carouselmodel.CarouselData
import garteto.databinding.CarouselViewBinding
import garteto.palette.ColorPalette
import garteto.resources.ColorResolver
import garteto.typography.TypographyModel
import renlenex.colorpickerviews.palette.model.ColorsModel
import renlenex.colorpickerviews.palette.model.PaletteColor

class CarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Reads the night UI mode once at construction. Assigning it forwards the value to the control
     * row, but the title color is reapplied only on the next updateTitle call.
     */
    internal var darkMode: Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        set(value) {
            field = value
            binding.carouselControl.darkMode = value
        }

    internal var onCarouselControlCellClick: ((CarouselCell) -> Unit)? = null
    internal var onCarouselColorCellClick: ((PaletteColor) -> Unit)? = null
    internal var onCarouselColorCellLongClick: ((color: PaletteColor, index: Int, view: View) -> Unit)? = null
    /**
     * Invoked by addColor when the list already holds 30 colors.
     */
    internal var carouselErrorListener: (() -> Unit)? = null
    internal var colorPickerBackgroundColor: Int? = null
    internal var currentColorModel: ColorsModel? = null
        set(value) {
            field = value
            // A null model sends an empty list to the adapter, while updateTitle returns early and
            // leaves the previous title in place; with no adapter yet, only the title is touched.
            carouselAdapter?.updateItems(value?.colors ?: emptyList())
            updateTitle(field)
        }
    internal var carouselAdapter: CarouselAdapter? = null

    private val disabler: TouchDisabler by lazy {
        TouchDisabler()
    }

    internal val titleView: RenlenexTextView
        get() = binding.carouselName

    /**
     * Inflating with attachToParent true adds the layout as this FrameLayout's child; init touches
     * the binding, so inflation happens during construction.
     */
    private val binding: CarouselViewBinding by lazy {
        CarouselViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        binding.carouselName.apply {
            setTypographyApiModel(TypographyModel(Typography.T4, FontWights.SEMI_BOLD))
        }
    }

    /**
     * Called from setData, so each call replaces the adapter; the snap helper is attached once.
     */
    private fun setupRecyclerView(initList: List<PaletteColor>) = with(binding.recyclerView) {
        // Change animations are off, so notifyItemChanged after a selection update redraws a row
        // in place without a cross-fade.
        itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        carouselAdapter = CarouselAdapter(
            initList,
            { color -> onCarouselColorCellClick?.invoke(color) },
            CarouselItemListener(this@CarouselView)
        )
        adapter = carouselAdapter
        // LinearSnapHelper registers itself as the fling listener and throws if one is already
        // set, so this check keeps repeated setData calls from failing.
        if (onFlingListener == null) LinearSnapHelper().attachToRecyclerView(this)
        context.run { layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) }
    }

    fun addColor(paletteColor: PaletteColor) {
        carouselAdapter?.apply {
            // The carousel holds at most 30 colors
            if (items.size < 30) {
                // The old index is captured before updateSelection(0) so that row can be redrawn.
                // Notifying before the insert keeps the index valid: an old index of 3 is
                // refreshed and then shifts to 4.
                val oldSelected = selectedIndex
                updateSelection(0)
                notifyItemChanged(oldSelected)
                // With 29 items the new color goes in at the front and the count becomes 30. With
                // 30 items the error listener fires instead and nothing is inserted.
                items.add(0, paletteColor)
                notifyItemInserted(0)
                // Every registered listener gets the updated list; null entries are skipped.
                listeners.forEach { it?.invoke(items) }
            } else {
                carouselErrorListener?.invoke()
            }
        }
        // Runs even when the list was full or no adapter exists, so the carousel always returns to
        // its front.
        binding.recyclerView.smoothScrollToPosition(0)
    }

    fun blockTouches() {
        // Both methods use the same TouchDisabler instance, so unblockTouches removes the listener
        // that blockTouches added.
        binding.recyclerView.addOnItemTouchListener(disabler)
    }

    fun unblockTouches() {
        binding.recyclerView.removeOnItemTouchListener(disabler)
    }

    fun updateTitle(currentColorModel: ColorsModel?) {
        currentColorModel ?: return
        var compoundImageDrawable: Drawable? = null
        if (isAttachedToWindow) {
            titleView.apply {
                setTextColor(ColorPalette.texts.carouselLabel.currentColor(darkMode))
                text = currentColorModel.name

                // Tinted with currentTextColor, which already holds the carousel label color set
                // just above.
                compoundImageDrawable = if (currentColorModel.hasLabelIcon) {
                    ColorResolver.getDrawable(context, R.drawable.ic_colors_model_label)?.also { it.setTint(currentTextColor) }
                } else null

                // The relative start slot puts the icon before the name: on the left in LTR
                // layouts and on the right in RTL.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    compoundImageDrawable, null, null, null
                )
            }
        } else {
            // The title is applied once the view gets attached
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Runs once: the listener removes itself and applies the model captured from
                    // this call.
                    removeOnAttachStateChangeListener(this)
                    titleView.apply {
                        setTextColor(ColorPalette.texts.carouselLabel.currentColor(darkMode))
                        text = currentColorModel.name
                        compoundImageDrawable = if (currentColorModel.hasLabelIcon) {
                            ColorResolver.getDrawable(context, R.drawable.ic_colors_model_label)?.also { it.setTint(currentTextColor) }
                        } else null

                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            compoundImageDrawable, null, null, null
                        )
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }

    fun setData(data: CarouselData) {
        val colorsModel = data.colorsModel
        updateTitle(colorsModel)
        binding.carouselControl.apply {
            // Set before the control row is attached, because that row reads the flag only when it
            // adds its cells.
            needTransparentCell = data.needTransparentCell
            // The wrapper reads onCarouselControlCellClick at tap time, so the owner can assign it
            // after setData.
            onCarouselCellClick = { cell -> onCarouselControlCellClick?.invoke(cell) }
        }

        // The adapter must exist before currentColorModel is assigned, because the setter sends
        // the colors through carouselAdapter; that assignment also calls updateTitle a second
        // time.
        setupRecyclerView(colorsModel.colors)
        currentColorModel = colorsModel
    }

    fun setPlusIconColor(@ColorInt color: Int){
        binding.carouselControl.plusCell.setColor(color)
        // For example, 0xFFFFFF00 has value 1.0 and gets a black icon, while 0xFF404040 has value
        // about 0.25 and gets a white one.
        val hsv = FloatArray(3)
        // colorToHSV fills hue, saturation and value; hsv[2] is the value, in the range 0 to 1.
        Color.colorToHSV(color, hsv)
        // Dark icon on bright colors, light icon otherwise
        binding.carouselControl.plusCell.foreground.setTint(
            if (hsv[2] > 0.5f) Color.BLACK else Color.WHITE
        )
    }


}
