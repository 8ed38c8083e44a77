package com.renlenex.studio.renlenex.profile.activity

import com.google.android.material.tabs.TabLayout
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** A comments tab picked by the user (not by the screen itself) is reported with the screen's source. */
class CommentsTabSelectedListener(private val activity: CommentsActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (activity.isTabSelectedProgrammatically) return
        // A position past the named tabs is not reported.
        val name = activity.tabNames.getOrNull(tab.position) ?: return
        // The source is null when the opener gave none.
        AnalyticUtils.getInstance(activity).track(AnalyticsEvent("comments_tab_click", mapOf("tab" to name, "source" to activity.openSource)))
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
