package garteto.content

import com.renlenex.userProjects.api.files.FileItem

/** A row of the user's files list: a file, or the header above the folders or the files. */
sealed class ContentItem {
    /**
     * This is the row's stable key. The headers' fixed ids must not match any file's id.
     */
    abstract val id: String

    data class File(val fileItem: FileItem) : ContentItem() {
        override val id: String get() = fileItem.id
    }

    /**
     * [isShown] changes equality, not the id, so the row stays the same row.
     */
    data class FoldersHeader(val isShown: Boolean) : ContentItem() {
        override val id: String get() = "folders_header"
    }

    object FilesHeader : ContentItem() {
        override val id: String get() = "files_header"
    }
}
