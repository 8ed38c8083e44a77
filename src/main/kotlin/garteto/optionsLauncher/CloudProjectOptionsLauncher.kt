/*
 * Declares how a screen opens a cloud project's options menu and subscribes to the results of the
 * rename, duplicate, remove and move-to-folder actions, with each observer tied to a fragment.
 */
package garteto.optionsLauncher

import androidx.fragment.app.Fragment
import com.renlenex.userProjects.api.files.FileItem
import garteto.result.OperationResult
import garteto.userprojects.RemoveResult
import garteto.userprojects.RenameResult
import kotlinx.coroutines.flow.FlowCollector

/** A cloud project's options menu (long press) and the results of its actions. */
interface CloudProjectOptionsLauncher {
    fun observeRenameResult(fragment: Fragment, collector: FlowCollector<RenameResult>)
    fun observeDuplicateResult(fragment: Fragment, collector: FlowCollector<OperationResult<FileItem>>)
    fun observeRemoveResult(fragment: Fragment, collector: FlowCollector<RemoveResult>)
    /**
     * Unlike the other observers, this one receives the move result as a callback with no
     * arguments, and it takes the fragment as its last parameter.
     */
    fun observeMoveToFolderResult(collector: () -> Unit, fragment: Fragment)
    fun launchOptionsMenu(fragment: Fragment, project: FileItem.Project)
}
