package garteto.editinghistory

/** The editing history a cloud project is built from. */
data class ProjectEditingHistory(val id: String, val name: String, val updatedAt: Long)
