package com.renlenex.studio.editor.tool.remove.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.studio.editor.tool.remove.tools.ObjectRemovalTool

/** The object removal screen: its tool, and whether a removal has completed. */
class ObjectRemovalViewModel : ViewModel() {
    private val tool = ObjectRemovalTool()
    val removalCompleted = MutableLiveData(false)

    /**
     * Always the same tool instance. It is typed Any, so callers cast it.
     */
    fun currentTool(): Any = tool

    /** Where the tool was opened from and how its picture came; the brush strokes drawn for the removal. */
    var openedFrom = ""
    var pictureFrom = ""
    var actions = ""
    var strokes = 0

    fun source() = openedFrom

    fun imageFrom() = pictureFrom

    fun drawActionsCount() = strokes

    fun actionType() = actions

    /** Up to this many removals done, an apply first offers the soft-limit dialog. */
    var removalSoftLimitThreshold = 3
    private val state = RemovalState()

    fun removalState() = state

    /**
     * Sends one object_removal_apply event. The map keys are the event's field names, so renaming
     * them changes what is tracked.
     */
    fun trackApply(source: String, imageFrom: String, drawActions: Int, toolSession: String, actionType: String) =
        com.renlenex.studio.apiv3.util.AnalyticUtils.getInstance().track(garteto.events.AnalyticsEvent("object_removal_apply",
            mapOf("source" to source, "image_from" to imageFrom, "draw_actions" to drawActions, "tool_sid" to toolSession, "action_type" to actionType)))

    /** The removals done in this session. */
    class RemovalState {
        private val history = History()

        fun history() = history

        class History {
            /**
             * Raised by one on each RemovalCompletedAction run and never lowered here.
             */
            var done = 0

            fun countOfDone() = done
        }
    }
}

/** Marks the tool's removal as applied and tells the screen. */
class RemovalCompletedAction(private val viewModel: ObjectRemovalViewModel) : Runnable {
    override fun run() {
        (viewModel.currentTool() as ObjectRemovalTool).session.applied = true
        // LiveData's value setter must be called on the main thread.
        viewModel.removalCompleted.value = true
        viewModel.removalState().history().done++
    }
}
