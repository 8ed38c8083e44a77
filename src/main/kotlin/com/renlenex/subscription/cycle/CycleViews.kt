package com.renlenex.subscription.cycle

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.renlenex.subscription.SubscriptionFreeTrialToggle
import com.renlenex.subscription.unlock.event.UnlockEvent
import garteto.events.Refreshable
import garteto.tiers.TierItem

/** The toggle's checked listener, under the name that the free-trial toggle's observer gives it. */
typealias SubscriptionOfferCycleFragmentInitToggleListener = TrialToggleCheckedFunction

fun SubscriptionRadioBoxDSSection.setScreenColor(color: Int?) {
    screenColor = color
}

fun SubscriptionRadioBoxDSSection.setEventReceiver(receiver: Refreshable<UnlockEvent>) {
    eventReceiver = receiver
}

/** Whether the user may take the trial (the trial eligibility answered by billing). */
fun SubscriptionFreeTrialToggle.setToggleEnabled(isEnabled: Boolean) {
    enabled = isEnabled
}

/** The cycle offer's period tabs; a tap on a tab that is not selected tells the receiver. */
class CycleSwitcherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var receiver: Refreshable<TierItem>? = null

    /**
     * Rebuilds every label. Width 0 with weight 1 gives each tab an equal share.
     */
    fun setItems(items: List<TierItem>) {
        removeAllViews()
        items.forEach { item ->
            addView(AppCompatTextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                isSelected = item.selected
                // item is captured when the label is built, so this check sees the selection
                // passed to setItems. Call setItems again after the selection changes.
                setOnClickListener { if (!item.selected) receiver?.refresh(item) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /**
     * Until a receiver is set, taps are dropped.
     */
    fun setEventReceiver(receiver: Refreshable<TierItem>) {
        this.receiver = receiver
    }
}
