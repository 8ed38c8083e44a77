package com.renlenex.studio.editor.tool.remove.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.studio.editor.tool.remove.tools.ObjectRemovalTool

/** The object removal screen: its tool, and whether a removal has completed. */
class ObjectRemovalViewModel : ViewModel() {
    private val tool = ObjectRemovalTool()
    val removalCompleted = MutableLiveData(false)

    fun currentTool(): Any = tool
}

/** Marks the tool's removal as applied and tells the screen. */
class RemovalCompletedAction(private val viewModel: ObjectRemovalViewModel) : Runnable {
    override fun run() {
        (viewModel.currentTool() as ObjectRemovalTool).session.applied = true
        viewModel.removalCompleted.value = true
    }
}
