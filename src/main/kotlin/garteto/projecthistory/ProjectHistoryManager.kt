package garteto.projecthistory

import garteto.editinghistory.ProjectEditingHistory
import garteto.history.HistoryMeta
import garteto.result.Result

/** A cloud project's editing history on the app's server, made and changed from its fields. */
interface ProjectHistoryManager {
    suspend fun createHistory(meta: HistoryMeta): Result<Exception, ProjectEditingHistory>

    /**
     * Changes history historyId from meta; createHistory makes a new one from the same fields.
     */
    suspend fun updateHistory(historyId: String, meta: HistoryMeta): Result<Exception, ProjectEditingHistory>
}
