package com.renlenex.userProjects.internal.cloudProject.uploadWorker.manager.sync

import com.renlenex.editor.project.metadata.EditorProjectMetadata

/** Orders project metadata so that entries with upload priority come first. */
class MetadataComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // Negation turns priority into false, which sorts before true; other types throw
        // ClassCastException.
        return compareValues(
            !(a as EditorProjectMetadata).hasUploadPriority(),
            !(b as EditorProjectMetadata).hasUploadPriority()
        )
    }
}
