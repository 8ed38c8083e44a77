package garteto.files

import com.renlenex.userProjects.api.files.FileItem

/** A tap on a row of a files list. */
fun interface OnFileItemClickListener {
    /**
     * A single method, so a lambda can be passed as the listener.
     */
    fun onClick(item: FileItem)
}
