package garteto.radiobutton

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import garteto.color.ColorParser

/** A plan's button of the radio-button offer: its title and price. */
class RadioButtonView(context: Context) : LinearLayout(context) {
    val titleView = TextView(context)
    val priceView = TextView(context)

    init {
        orientation = HORIZONTAL
        // Zero width with weight 1 gives the title the spare room and pushes the price to the end.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(priceView)
    }

    /**
     * Shows [view] picked or not: picked, it is outlined in [checkBoxColor] (else in [toggleColor] where one is given)
     * and its text is in [textColor]; not picked, its text is in [disabledTextColor] where one is given.
     */
    fun setState(selected: Boolean, view: View, checkBoxColor: String, toggleColor: String, textColor: String?, disabledTextColor: String?) {
        view.isSelected = selected
        // Picked: checkBoxColor, or toggleColor when that is blank. Not picked: no outline colour,
        // so the stroke falls back to light grey.
        val outline = if (selected) checkBoxColor.ifBlank { toggleColor } else ""
        view.background = GradientDrawable().apply {
            setStroke(STROKE, if (outline.isBlank()) Color.LTGRAY else ColorParser.parseColor(outline))
        }
        // If else binds looser than ?:, so textColor stands in only for a null disabledTextColor.
        // A null or blank colour returns here, leaving text colours as they were.
        val color = (if (selected) textColor else disabledTextColor ?: textColor)?.takeIf { it.isNotBlank() } ?: return
        (view as? RadioButtonView)?.let {
            it.titleView.setTextColor(ColorParser.parseColor(color))
            it.priceView.setTextColor(ColorParser.parseColor(color))
        }
    }

    private companion object {
        /**
         * In pixels, as setStroke takes it.
         */
        const val STROKE = 4
    }
}
