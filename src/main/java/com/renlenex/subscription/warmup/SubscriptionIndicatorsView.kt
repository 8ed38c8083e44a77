/*
 * Draws a horizontal row of page-indicator dots inside a ConstraintLayout. createIndicators adds
 * the dots, each backed by a state-list drawable that is tinted only when selected, and chains
 * them packed and centred. selectIndicator then moves the selected state by child position, using
 * selectedIndex to remember which child to clear.
 */
package com.renlenex.subscription.warmup

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.get
import garteto.util.dpToPx

class SubscriptionIndicatorsView constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Starts at 0, but no dot is selected until selectIndicator is first called.
     */
    private var selectedIndex = 0
    /**
     * dp values are converted to pixels once, when the view is constructed.
     */
    private val dotSize = 6.dpToPx
    private val dotMargin = 4.dpToPx

    /**
     * Each call appends count new dots and leaves existing children in place. Child positions are
     * what selectIndicator indexes.
     */
    fun createIndicators(count: Int, color: Int) {
        val indicators = arrayListOf<Int>()
        val bias = FloatArray(count)
        repeat(count) {
            val indicator = View(context).also {
                it.id = ViewCompat.generateViewId()
            }
            indicator.layoutParams = LayoutParams(dotSize, dotSize)
            // The selected drawable is mutated before tinting, so the tint stays off the untinted
            // instance used for the default state.
            indicator.background = StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_selected),
                    ContextCompat.getDrawable(context, R.drawable.ps_ic_pagination)
                        ?.also {
                            it.mutate().setTint(color)
                        }
                )
                // The empty state set matches any state, so it must come after the selected entry:
                // a StateListDrawable uses the first entry that matches.
                addState(
                    intArrayOf(),
                    ContextCompat.getDrawable(context, R.drawable.ps_ic_pagination)
                )
            }
            (indicator.layoutParams as? LayoutParams)?.apply {
                this.marginStart = dotMargin
                this.marginEnd = dotMargin
            }
            // Every dot gets bias 1, which is handed to the chain as its weights together with the view ids in insertion
            // order.
            bias[it] = 1f
            indicators.add(indicator.id)
            addView(indicator)
        }
        ConstraintSet().apply {
            // Cloning first copies the children's current constraints, so applyTo keeps them while
            // adding the chain.
            clone(this@SubscriptionIndicatorsView)
            // Packed between the parent's left and right, the dots sit centred as a group. With
            // 6dp dots and 4dp margins on each side, three dots span 3 × (6 + 8) = 42dp.
            createHorizontalChain(ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, indicators.toIntArray(), bias, ConstraintSet.CHAIN_PACKED)
            applyTo(this@SubscriptionIndicatorsView)
        }
    }

    fun selectIndicator(index: Int) {
        // An index at or past the child count is ignored, and the current selection stays.
        if (index >= childCount) return
        // The previous dot is cleared before the new one is set, so at most one dot shows as
        // selected through this method.
        this[selectedIndex].isSelected = false
        selectedIndex = index
        this[selectedIndex].isSelected = true
    }
}
