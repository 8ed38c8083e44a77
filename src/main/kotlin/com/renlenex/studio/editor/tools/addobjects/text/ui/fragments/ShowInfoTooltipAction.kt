/*
 * Builds a dark text view, puts a new popup holding it in the fragment's tooltip field after
 * dismissing any popup already there, and shows it at the anchor. Keeping the popup in the
 * fragment lets the next call or the hideTooltip observer dismiss it.
 */
package com.renlenex.studio.editor.tools.addobjects.text.ui.fragments

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope

/** Shows [text] in a tooltip below ([Gravity.BOTTOM]) or above [anchor]; it goes when the text tools' hideTooltip fires. */
class ShowInfoTooltipAction(
    private val fragment: TextGeneratorFragment,
    private val anchor: View,
    private val text: String,
    private val gravity: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val content = TextView(anchor.context).apply {
            this.text = this@ShowInfoTooltipAction.text
            setPadding(24, 16, 24, 16)
            setBackgroundColor(0xFF333333.toInt())
            setTextColor(0xFFFFFFFF.toInt())
        }
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        fragment.tooltip?.dismiss()
        fragment.tooltip = popup
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Measuring first gives measuredHeight. For TOP, a 48 px anchor and 60 px content give
        // -108, which lifts the popup above the anchor; any other gravity leaves it below.
        val yOffset = if (gravity == Gravity.TOP) -(anchor.height + content.measuredHeight) else 0
        popup.showAsDropDown(anchor, 0, yOffset)
    }
}
