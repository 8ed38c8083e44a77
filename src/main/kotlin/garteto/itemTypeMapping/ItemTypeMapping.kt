package garteto.itemTypeMapping

import com.renlenex.userProjects.api.files.FileItem

/** The kind of a file as analytics name it. */
fun map(item: FileItem): String = when (item) {
    is FileItem.Project -> "project"
    is FileItem.Folder -> "folder"
    else -> "file"
}
