package garteto.directory

import android.content.Context
import java.io.File

/** Resolves a directory id to a folder under the app's cache directory. */
class DirectoryProvider(private val context: Context) {
    /**
     * This only builds the path; the folder is not created. Example: "x" gives cacheDir/x.
     */
    fun getPath(directoryId: String): String = File(context.cacheDir, directoryId).path
}
