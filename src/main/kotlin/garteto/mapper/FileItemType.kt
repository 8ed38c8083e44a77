package garteto.mapper

import com.renlenex.userProjects.api.files.FileItem

/** The kind of a file as analytics names it. */
fun FileItem.getType(): String = if (this is FileItem.Project) getType() else javaClass.simpleName.lowercase()
