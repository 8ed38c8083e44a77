/*
 * A chip that draws itself with a GradientDrawable installed as its own background. Every setter
 * goes through refresh, which applies the one change and then repaints the fill, stroke, text
 * colour, check mark and the view's selected flag from the normal or the selected set of values.
 * Because each call repaints the whole look, setters can be called in any order. Colour fields
 * stay 0 until set, and Android draws colour 0 as fully transparent.
 */
package com.renlenex.growth.questionnaire.vm

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** A rounded, outlined chip that can be selected: its colours and outline follow its selection. */
class RenleNexChip(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val shape = GradientDrawable()
    private var chipSelected = false
    private var selectableWithoutIcon = false
    private var strokeColor = 0
    private var selectedStrokeColor = 0
    private var strokeSize = 0
    /**
     * Kept as a Float but truncated by refresh, so 2.7f draws a 2 px outline.
     */
    private var selectedStrokeSize = 0f
    private var backgroundColor = 0
    private var selectedBackgroundColor = 0
    private var textColor = 0
    private var selectedTextColor = 0

    init {
        // The shape is the only background, so the fill and stroke come from this shape and
        // nothing else.
        background = shape
    }

    fun setCornerRadius(radius: Int) = refresh { shape.cornerRadius = radius.toFloat() }
    fun setStrokeColor(color: Int) = refresh { strokeColor = color }
    fun setSelectedStrokeColor(color: Int) = refresh { selectedStrokeColor = color }
    fun setStrokeSize(size: Int) = refresh { strokeSize = size }
    fun setSelectedStrokeSize(size: Float) = refresh { selectedStrokeSize = size }
    fun setChipBackgroundColor(color: Int) = refresh { backgroundColor = color }
    fun setChipSelectedBackgroundColor(color: Int) = refresh { selectedBackgroundColor = color }
    fun setChipTextColor(color: Int) = refresh { textColor = color }
    fun setChipSelectedTextColor(color: Int) = refresh { selectedTextColor = color }

    /** When set, a selected chip shows by its colours alone, with no check mark. */
    fun setChipSelectableWithoutIcon(withoutIcon: Boolean) = refresh { selectableWithoutIcon = withoutIcon }
    /**
     * Only changes the look and isSelected; no click listener is called.
     */
    fun setChipSelected(selected: Boolean) = refresh { chipSelected = selected }
    fun isChipSelected() = chipSelected

    /**
     * Keeps the current top and bottom padding; setChipVerticalPadding likewise keeps left and
     * right.
     */
    fun setChipHorizontalPadding(padding: Int) = setPadding(padding, paddingTop, padding, paddingBottom)
    fun setChipVerticalPadding(padding: Int) = setPadding(paddingLeft, padding, paddingRight, padding)

    fun setOnSelectClickListener(listener: View.OnClickListener) = setOnClickListener(listener)

    private fun refresh(change: () -> Unit) {
        change()
        shape.setColor(if (chipSelected) selectedBackgroundColor else backgroundColor)
        if (chipSelected) shape.setStroke(selectedStrokeSize.toInt(), selectedStrokeColor) else shape.setStroke(strokeSize, strokeColor)
        setTextColor(if (chipSelected) selectedTextColor else textColor)
        // Resource 0 clears the left drawable, so deselecting the chip or turning on
        // selectableWithoutIcon removes the check mark.
        val icon = if (chipSelected && !selectableWithoutIcon) android.R.drawable.checkbox_on_background else 0
        setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        // Mirrors chipSelected into View.isSelected, so anything reading the view's selected state
        // agrees with the chip.
        isSelected = chipSelected
    }
}
