/*
 * Keeps a linear undo/redo history in which the current command sits outside both stacks. Pushing
 * a command moves the previous current one onto the undo stack and empties the redo stack, while
 * undo and redo swap the current command with the top of the opposite stack. Each change reports
 * stack emptiness through onStateChanged, and undo and redo also report the old and new current
 * command through onCommandChanged.
 */
package garteto.history

import java.util.Stack
import kotlin.Function3 as ItemClickCallback

open class HistoryManager {

    open var historyConfig: HistoryConfig = HistoryConfig.HistoryLimitConfig(0)

    /**
     * Stacks
     */
    val undoStackAlias
        get() = undoStack

    var undoStack = Stack<HistoryCommand<*>>()
        set(value) {
            field = value
        }


    val redoStackAlias
        get() = redoStack

    var redoStack = Stack<HistoryCommand<*>>()
        set(value) {
            field = value
        }

    var onStateChanged: ((undoVisible: Boolean, redoVisible: Boolean) -> Unit)? = null
    var onCommandChanged: (ItemClickCallback<HistoryCommand<*>?, HistoryCommand<*>, Boolean, Unit>)? =
        null

    var currentCommand: HistoryCommand<*>? = null

    var historySize: Int = 0

    /**
     * Leaves both stacks and the current command in place; it only reports state and passes the
     * current command with false as the last argument.
     */
    open fun clear() {
        notifyStateChanged()
        currentCommand?.let {
            onCommandChanged?.invoke(null, it, false)
        }
    }

    protected fun notifyStateChanged() {
        val undoVisible = undoStackAlias.isNotEmpty()
        val redoVisible = redoStackAlias.isNotEmpty()
        onStateChanged?.invoke(undoVisible, redoVisible)
    }

    fun pushCommand(command: HistoryCommand<*>) {
        // Once the limit is reached, the entry after the first one is dropped
        historyConfig.let {
            if (it is HistoryConfig.HistoryLimitConfig) {
                // Index 0 is the bottom (oldest) entry, so with a limit of 3 and undo [a, b, c], b
                // is removed to give [a, c] before the current command is pushed; a limit of 0,
                // the default, disables trimming.
                if (it.limit > 0 && undoStackAlias.size == it.limit) undoStackAlias.removeAt(minOf(1, undoStackAlias.size - 1))
            }
        }

        currentCommand?.let {
            undoStackAlias.push(it)
        }

        currentCommand = command
        // A new command starts a new branch, so anything that could have been redone is discarded.
        redoStackAlias.clear()

        notifyStateChanged()
    }

    open fun undo() {
        if (undoStackAlias.isEmpty()) return

        // The popped command becomes current and the previous current goes onto the redo stack, so
        // a following redo restores it; redo below mirrors this.
        val command = undoStackAlias.pop()
        currentCommand?.let {
            redoStackAlias.push(it)
        }

        onCommandChanged?.invoke(currentCommand, command, true)
        currentCommand = command

        notifyStateChanged()
    }

    open fun redo() {
        if (redoStackAlias.isEmpty()) return

        val command = redoStackAlias.pop()
        currentCommand?.let {
            undoStackAlias.push(it)
        }

        onCommandChanged?.invoke(currentCommand, command, true)
        currentCommand = command

        notifyStateChanged()
    }

    fun canUndo(): Boolean = undoStackAlias.isNotEmpty()

    fun canRedo(): Boolean = redoStackAlias.isNotEmpty()
}
