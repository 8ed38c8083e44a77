package garteto.history

/** How HistoryManager bounds its undo stack. */
sealed class HistoryConfig {
    /** The undo stack holds at most [limit] commands; 0 sets no bound. */
    data class HistoryLimitConfig(val limit: Int) : HistoryConfig()
}
