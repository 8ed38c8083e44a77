package garteto.drawables

import android.graphics.drawable.GradientDrawable

/** A solid background in [color] with rounded corners. */
class RoundedBackgroundDrawable(color: Int) : GradientDrawable() {
    init {
        setColor(color)
    }

    /**
     * The same radius applies to all four corners, in pixels, not dp.
     */
    fun setRadius(radius: Float) = setCornerRadius(radius)
}
