package garteto.imagereport

import androidx.fragment.app.Fragment
import com.renlenex.userProjects.api.files.FileItem

/** What the user's files ask of the app to report one of their items. */
interface UserProjectsDependencyF {
    /**
     * The file item may be null; the result is Blocked for a guest and Done otherwise.
     */
    fun showImageReport(fragment: Fragment, type: FileItem?): CreateInfo

    /** How a report request ended: handled (shown, or nothing to show), or blocked for a guest. */
    sealed interface CreateInfo {
        object Done : CreateInfo
        object Blocked : CreateInfo
    }
}
