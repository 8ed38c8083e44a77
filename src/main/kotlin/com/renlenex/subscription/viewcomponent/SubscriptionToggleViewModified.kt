package com.renlenex.subscription.viewcomponent

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.renlenex.subscription.SubscriptionFreeTrialToggle

/** The free-trial toggle of an offer: its title (on or off) and the switch, usable only where the trial may be taken. */
class SubscriptionToggleViewModified @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val title = TextView(context)
    private val switch = Switch(context)

    init {
        // A zero width with weight 1 gives the title all the spare width, which pushes the switch
        // to the end.
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(switch)
    }

    /**
     * Keeps the switch's current checked state and updates only the title.
     */
    fun bind(toggle: SubscriptionFreeTrialToggle) = setToggleState(toggle, switch.isChecked)

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) = switch.setOnCheckedChangeListener { _, checked -> listener(checked) }

    fun setToggleState(toggle: SubscriptionFreeTrialToggle, checked: Boolean) {
        // Changing the checked state here also calls the listener set through
        // setOnCheckedChangeListener.
        switch.isChecked = checked
        title.text = if (checked) toggle.title else toggle.disabledTitle
    }

    fun setTrackDrawable(color: Int) {
        switch.trackTintList = ColorStateList.valueOf(color)
    }

    /** The margin, in pixels, that the toggle keeps from the views under it. */
    var toggleParentMarginBottom: Int
        get() = (layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
        set(value) {
            (layoutParams as? MarginLayoutParams)?.let {
                // This runs only while the params are margin params. Reassigning them makes the
                // new margin take effect; without such params, the getter gives 0.
                it.bottomMargin = value
                layoutParams = it
            }
        }

    /** Shows [toggle] in its own on or off state. */
    fun applyToggle(toggle: SubscriptionFreeTrialToggle) = setToggleState(toggle, toggle.enabled)

    /** Shows [toggle]'s state again after it changed; the switch moves at once whether [animate] or not. */
    fun refreshToggle(toggle: SubscriptionFreeTrialToggle, animate: Boolean) = setToggleState(toggle, toggle.enabled)

    fun updateFreeTrialState(enabled: Boolean) {
        // Only whether the switch can be used changes; its checked state and title stay as they
        // are.
        switch.isEnabled = enabled
    }
}
