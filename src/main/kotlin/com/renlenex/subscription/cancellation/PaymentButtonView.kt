/*
 * A frame holding one full-width text view that sits vertically centred; callers change only that
 * text's alignment and size through the two setters.
 */
package com.renlenex.subscription.cancellation

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** The win-back's buy button: its text in [mainTextView]. */
class PaymentButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val mainTextView = TextView(context)

    init {
        addView(mainTextView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
    }

    fun setTitleViewGravityCenter(center: Boolean) {
        // Centre means both axes; otherwise the text hugs the start edge and stays vertically
        // centred.
        mainTextView.gravity = if (center) Gravity.CENTER else Gravity.START or Gravity.CENTER_VERTICAL
    }

    /**
     * The size is in sp, the unit TextView.setTextSize(float) uses.
     */
    fun setTitleTextSize(size: Float) = mainTextView.setTextSize(size)
}
