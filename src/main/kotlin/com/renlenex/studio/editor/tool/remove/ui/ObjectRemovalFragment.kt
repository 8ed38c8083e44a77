package com.renlenex.studio.editor.tool.remove.ui

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.renlenex.studio.R
import com.renlenex.studio.editor.tool.remove.tools.ObjectRemovalTool
import garteto.objectremoval.SoftLimitCallback
import java.util.UUID

/** The object removal screen: apply removes the marked object, after the soft-limit dialog while few removals are done. */
class ObjectRemovalFragment : Fragment() {
    private val model: ObjectRemovalViewModel by viewModels()
    val toolSessionHolder = ToolSessionHolder()
    private var softLimitShown = false

    fun viewModel(): ObjectRemovalViewModel = model

    /** Shows the soft-limit dialog once a screen; false when it was not shown. Its continue goes on through [callback]. */
    fun showSoftLimitDialog(callback: SoftLimitCallback): Boolean {
        // With no context (the fragment is detached) this returns false and does not mark the
        // dialog as shown.
        val context = context ?: return false
        // The flag is never reset, so after the first show every call on this fragment returns
        // false, even if that dialog was cancelled.
        if (softLimitShown) return false
        softLimitShown = true
        AlertDialog.Builder(context).setMessage(R.string.object_removal_soft_limit)
            .setPositiveButton(R.string.object_removal_continue) { _, _ -> callback.onContinue() }
            .setNegativeButton(android.R.string.cancel, null).show()
        return true
    }

    /** Queues the removal on the tool; [fromApply] says the apply button asked for it. */
    fun applyRemoval(fromApply: Boolean) =
        (model.currentTool() as ObjectRemovalTool).actionQueue.enqueue(RemovalCompletedAction(model))

    class ToolSessionHolder {
        // One random id per holder, kept for its whole life.
        private val id = UUID.randomUUID().toString()

        fun toolSession() = id
    }
}
