package com.renlenex.extensions.android

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt

object ViewExtensions {
    @JvmStatic
    fun hide(view: View) {
        // GONE, so the view takes no space in the layout.
        view.visibility = View.GONE
    }

    /** Gives [view] a transparent background outlined in [color], with corners of [cornerRadius] pixels. */
    @JvmStatic
    fun setStroke(view: View, @ColorInt color: Int, cornerRadius: Float) {
        view.background = GradientDrawable().apply {
            // The stroke is 2 dp, so 6 px at density 3; no fill is set, so the inside stays
            // transparent.
            setStroke((2 * view.resources.displayMetrics.density).toInt(), color)
            this.cornerRadius = cornerRadius
        }
    }
}

/** Hides the view (GONE). */
fun View.hide() = ViewExtensions.hide(this)
