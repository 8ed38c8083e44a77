package com.ixmebex.studio.impl.common.presentation.delegation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import garteto.command.Command
import garteto.editor.BeautifyEditorTool
import garteto.history.HistoryChangeCallback

/**
 * Reacts to history changes by launching a coroutine on the main dispatcher
 * that hands the current command to [onChange].
 *
 * @param [historyProvider] provider whose editor scope is used for the launch
 * @param [onChange] callback receiving the current command
 */
class ThumbHistoryChangeListener(
    private val historyProvider: ThumbHistoryStateProvider,
    private val onChange: (Command) -> Unit
) : HistoryChangeCallback<Command?, Command, Boolean, Unit> {

    /**
     * Called on every history change; only the current command is used.
     */
    override fun invoke(previousCommand: Command?, currentCommand: Command, hasHistory: Boolean) {
        // previousCommand and hasHistory are ignored.
        launchCommand(currentCommand)
    }

    /**
     * Launches the coroutine in the provider's scope, if it has one.
     */
    private fun launchCommand(command: Command) {
        // The cast assumes every ThumbHistoryStateProvider passed in is also a BeautifyEditorTool;
        // any other provider throws ClassCastException on the first history change.
        val beautifyTool = historyProvider as BeautifyEditorTool
        // With a null scope the change is silently dropped and onChange never runs.
        beautifyTool.scope?.let { scope ->
            val dispatcherMain = Dispatchers.Main
            // onChange runs later on the main thread, not inside invoke, so callers cannot rely on
            // it having run when invoke returns.
            scope.launch(
                context = dispatcherMain,
                block = { onChange(command) }
            )
        }
    }
}
