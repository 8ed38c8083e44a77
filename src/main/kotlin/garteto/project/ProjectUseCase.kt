package garteto.project

import android.content.Context
import java.io.File

/** Where the project's files go: paths under the app's files folder. */
class ProjectUseCase(private val context: Context) {
    /**
     * Relative to filesDir, e.g. "a/b" gives filesDir/a/b.
     */
    fun resolvePath(path: String): String = File(context.filesDir, path).path
}
