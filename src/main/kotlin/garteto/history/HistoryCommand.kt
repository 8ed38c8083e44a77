package garteto.history

import garteto.command.Command

/** One step of an editing history: the state it holds, moved between HistoryManager's stacks. */
abstract class HistoryCommand<T>(var state: T) : Command {
    /** Runs this step: by default its state is what it brings back. */
    open fun execute(): Any? = state
}
