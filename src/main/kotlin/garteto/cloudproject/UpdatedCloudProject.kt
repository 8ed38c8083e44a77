package garteto.cloudproject

import garteto.editinghistory.ProjectEditingHistory

/** A cloud project after an update: its id, its last change and the history it was updated with. */
data class UpdatedCloudProject(val id: String, val date: Long?, val project: ProjectEditingHistory)
