package com.renlenex.studio.editor.video.view.timeline.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import garteto.ruler.RulerView
import garteto.timeline.TimelineItem

/** The timeline strip under the preview: active (taking touches, fully shown) or not, with the selected item. */
class TimelineView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    class Selection(val item: TimelineItem)

    var selection: Selection? = null

    /** The time ruler over the items. */
    val rulerView = RulerView(context)

    fun setActive(active: Boolean) {
        isEnabled = active
        // An inactive timeline is disabled and drawn at half opacity.
        alpha = if (active) 1f else 0.5f
    }
}

/** Drives [timelineView]: in EDIT mode a selected item is edited, in VIEW mode the timeline only shows the project. */
class TimelineController(val timelineView: TimelineView) {
    /** The items that the timeline shows. */
    class TimelineState(val items: MutableList<Any> = mutableListOf())

    val timelineState = TimelineState()

    enum class Mode { VIEW, EDIT }

    var currentMode = Mode.VIEW
        private set
    val renderer = garteto.timeline.TimelineRenderer()

    fun setMode(mode: Mode) {
        // Only records the mode; the view is not changed here.
        currentMode = mode
    }
}
