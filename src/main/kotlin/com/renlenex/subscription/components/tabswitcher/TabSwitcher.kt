package com.renlenex.subscription.components.tabswitcher

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import garteto.subscriptionmodels.TabOption

/** What the period switcher tells its screen. */
sealed class TabSwitcherEvent {
    data class TabClicked(val id: String) : TabSwitcherEvent()
    data class TabSelected(val id: String) : TabSwitcherEvent()
    object Idle : TabSwitcherEvent()
}

/** Where the switcher's events go. */
fun interface TabSwitcherEventSink {
    fun send(event: TabSwitcherEvent)
}

/** A paywall's period switcher: one label per tab, the [selectedTab] marked. */
class CycleSwitcherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var eventSink: TabSwitcherEventSink? = null
    var selectedTab = ""
        private set

    /**
     * A null tab clears the selection.
     */
    fun selectTab(tab: TabOption?) {
        selectedTab = tab?.id ?: ""
    }

    /**
     * Labels are marked only while they are built, so call selectTab before this for the mark to
     * show.
     */
    fun updateTabs(tabs: List<TabOption>) {
        // Earlier labels are dropped together with their selected state.
        removeAllViews()
        tabs.forEach { tab ->
            addView(TextView(context).apply {
                text = tab.title
                isSelected = tab.id == selectedTab
            })
        }
    }
}
