package com.ds.renlenex.view.text

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import garteto.typography.TypographyModel

/** Text view styled by the design system's typography. */
open class RenlenexTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** The text colours are set by the caller for the mode; nothing else changes with it. */
    fun setDarkMode(isDark: Boolean) {}

    /** The colour's value for the app's current day or night mode. */
    fun setTextColor(color: garteto.colors.ColorPalette.ThemedColor) = setTextColor(garteto.colors.ColorPalette.ColorProvider(color).current())

    fun setTypographyApiModel(model: TypographyModel) {
        // In sp, so the size follows the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, model.typography.sizeSp)
        // Weights of 600 and up draw bold, so 500 is normal and 700 bold; the current typeface
        // family is kept.
        setTypeface(typeface, if (model.fontWeight.weight >= 600) Typeface.BOLD else Typeface.NORMAL)
    }
}
