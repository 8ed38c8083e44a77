package garteto.history

/** Told of each change of the current history command: the previous one, the current one, and whether it came from undo/redo. */
typealias HistoryChangeCallback<P1, P2, P3, R> = (P1, P2, P3) -> R
