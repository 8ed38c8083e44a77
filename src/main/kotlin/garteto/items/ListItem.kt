package garteto.items

import com.renlenex.userProjects.api.files.FileItem

/** A row of the files list: one file, or the header above the folders or the files. */
sealed class ListItem {
    abstract val id: String

    data class FileListItem(val fileItem: FileItem) : ListItem() {
        /**
         * Taken from the file, so the row's id is the file's id.
         */
        override val id: String get() = fileItem.id
        /**
         * The same object as fileItem, under another name.
         */
        val item: FileItem get() = fileItem
    }

    data class Header(override val id: String, val title: String) : ListItem()
}
