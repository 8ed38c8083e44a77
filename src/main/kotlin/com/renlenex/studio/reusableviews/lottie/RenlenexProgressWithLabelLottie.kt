/*
 * Builds a frame holding only a ProgressBar, centred at its natural size, added when the view is
 * constructed.
 */
package com.renlenex.studio.reusableviews.lottie

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/** A progress indicator with its label under it. */
class RenlenexProgressWithLabelLottie @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    init {
        // Gravity.CENTER keeps it centred however large the frame is.
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
