package com.renlenex.subscription.widgets.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.renlenex.subscription.SimpleButton
import garteto.color.ColorParser

/** A button of an offer screen: its title in its colour, on its background colour with rounded corners. */
class SimpleButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
    }

    /** [bind] with a corner radius in dp. */
    fun bindData(button: SimpleButton, cornerRadiusDp: Float) = bind(button, cornerRadiusDp * resources.displayMetrics.density)

    /**
     * cornerRadius is in pixels; bindData converts from dp, so 8dp at density 2.0 gives 16px.
     */
    fun bind(button: SimpleButton, cornerRadius: Float) {
        text = button.content.title.text
        contentDescription = button.content.title.text
        setTextColor(ColorParser.parseColorOrDefault(currentTextColor, button.content.title.color))
        // A new drawable on every bind, so buttons never share one radius or colour.
        background = GradientDrawable().apply {
            this.cornerRadius = cornerRadius
            // The opaque ARGB literal is too big for Int and so is a Long; toInt() keeps its bits.
            setColor(ColorParser.parseColorOrDefault(0xFF3F51B5.toInt(), button.backgroundColor))
        }
    }
}
