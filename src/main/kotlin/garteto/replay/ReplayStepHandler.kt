package garteto.replay

import com.google.android.gms.tasks.Task
import com.renlenex.studio.editor.history.ui.player.HistoryPlayerViewModel
import garteto.history.ActionResult

/** A replay step whose preparations ([tasks]) are under way: once they are done the step enters the history. */
class ReplayStepHandler(
    private val tasks: List<Task<*>>,
    private val viewModel: HistoryPlayerViewModel,
    private val index: Int,
    private val action: ActionResult,
) {
    fun onPrepared() {
        // Call only after every task completes: an unfinished or failed task keeps the step out,
        // and nothing is reported then.
        if (tasks.all { it.isSuccessful }) viewModel.onStepPrepared(index, action)
    }
}
