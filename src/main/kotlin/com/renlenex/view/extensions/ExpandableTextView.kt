package com.renlenex.view.extensions

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that shows its text in full or in a shortened, collapsed form. A toggle animates the height and flips
 * [targetCollapsed]; the view is in (or going to) that state, so [collapsed] reads it. A click toggles it.
 */
open class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    var originalText: CharSequence = ""
    var collapsedText: CharSequence = ""
    var targetCollapsed: Boolean = true
    /**
     * Read-only views of targetCollapsed and originalText.
     */
    val collapsed: Boolean get() = targetCollapsed
    val fullText: CharSequence get() = originalText
    /**
     * Kept apart from targetCollapsed and not derived from it.
     */
    var isExpanded = false
    var animator: android.animation.ValueAnimator? = null

    init {
        setOnClickListener { garteto.callbacks5.FragmentActionRunner(this, 18)() }
    }

    /** At most [lines] lines; 0 lifts the limit. */
    fun setLimitedMaxLines(lines: Int) {
        // Negative values pass through as they are.
        maxLines = if (lines == 0) Int.MAX_VALUE else lines
    }
}
