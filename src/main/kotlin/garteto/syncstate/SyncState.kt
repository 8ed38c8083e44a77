package garteto.syncstate

import com.renlenex.editor.project.metadata.EditorProjectMetadata

/** Where a project's sync with the cloud ended; [forced] when the user asked for it rather than the app. */
data class SyncState(val projectId: String, val status: EditorProjectMetadata.Status, val forced: Boolean = false)
