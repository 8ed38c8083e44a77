/*
 * Builds the view in code as a vertical stack, with the number above the name. setupWithPartState
 * fills both texts from a PartState and sets or clears the tap handler. showTooltip keeps at most
 * one popup of this view open, because it dismisses the previous one before it shows another.
 */
package com.renlenex.studio.profile.dashboard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.renlenex.studio.apiv3.model.PartState

/** One count of the stats dashboard: its name, its number and its change; a tap explains it in a tooltip. */
class DashboardPartStateView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val nameView = TextView(context)
    val countView = TextView(context)
    var tooltip: Tooltip? = null
        private set

    init {
        orientation = VERTICAL
        nameView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12f)
        addView(countView)
        addView(nameView)
    }

    fun setupWithPartState(state: PartState) {
        nameView.text = state.displayName
        // A count of 12 with change 3 reads "12 (+3)", and with change -2 it reads "12 (-2)"; with
        // no change it reads just "12".
        countView.text = if (state.change == 0L) "${state.count}" else "%d (%+d)".format(state.count, state.change)
        val description = state.description
        // A null description sets a null listener, which removes any tap handler left from an
        // earlier state.
        setOnClickListener(description?.let { text -> OnClickListener { showTooltip(text) } })
    }

    private fun showTooltip(text: String) {
        tooltip?.dismiss()
        val popup = PopupWindow(TextView(context).apply { this.text = text }, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false)
        popup.isOutsideTouchable = true
        popup.showAsDropDown(this)
        tooltip = Tooltip(popup)
    }

    /** A shown explanation of the count. */
    class Tooltip(@JvmField val popupWindow: PopupWindow) {
        fun dismiss() = popupWindow.dismiss()
    }
}
