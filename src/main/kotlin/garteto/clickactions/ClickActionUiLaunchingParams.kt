package garteto.clickactions

import android.app.Activity
import androidx.fragment.app.Fragment
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.launcher.createEditFolder.CreateEditFolderLauncher
import com.renlenex.userProjects.api.launcher.shareLink.ShareWithArguments
import com.renlenex.userProjects.internal.manager.OptionActionsManager
import com.renlenex.userProjects.internal.manager.UserFilesMiddleware
import garteto.cloudProjectActions.CloudProjectActionManager
import garteto.notifier.ActionNotifier
import garteto.projectactions.ItemUpdate
import garteto.result.OperationResult
import garteto.subscriptionLauncher.SubscriptionUpgradeLauncher
import garteto.userprojects.RenameResult
import kotlinx.coroutines.CoroutineScope

/** What the files screen's click actions launch and act through. */
class ClickActionUiLaunchingParams(
    val optionActionsManager: OptionActionsManager,
    val projectActions: ProjectActions,
    val originalPostLauncher: OriginalPostLauncher,
    val premiumActionLauncher: PremiumActionLauncher,
    val createEditFolderLauncher: CreateEditFolderLauncher,
    val middleware: UserFilesMiddleware,
    val notifier: ActionNotifier,
)

/** Opens the post that an item was made from; the post viewer is not in this build, so nothing opens. */
fun interface OriginalPostLauncher {
    fun open(fragment: Fragment, item: FileItem?)
}

/** A premium item's action: true once the user has full access, after the subscription offer if need be. */
class PremiumActionLauncher(private val upgradeLauncher: SubscriptionUpgradeLauncher) {
    /**
     * An empty actionName falls back to screenName: with "" and "Files", "Files" is sent as the
     * action. Note the argument order differs from launchUpgrade's: source and the action come
     * before savedFrom.
     */
    suspend fun launch(
        activity: Activity?, scope: CoroutineScope, savedFrom: String, screenName: String, source: String, actionName: String,
    ): Boolean = upgradeLauncher.launchUpgrade(activity, scope, source, actionName.ifEmpty { screenName }, savedFrom)
}

/** The actions on one item of the files screen, through the cloud project actions. */
class ProjectActions(private val manager: CloudProjectActionManager) {
    /**
     * Delegates as is. Whether editing is allowed is decided by the caller.
     */
    fun shareWith(fragment: Fragment, fileUid: String, isEditingEnabled: Boolean, params: ShareWithArguments.AnalyticsParams) =
        manager.shareWith(fragment, fileUid, isEditingEnabled, params)

    suspend fun copyLink(fragment: Fragment, fileUid: String) = manager.copyLink(fragment, fileUid)

    /** Asks for a new name; the new name once the server took it, or the error. */
    suspend fun rename(item: FileItem, location: String, source: String): ItemUpdate =
        when (val result = manager.rename(item, source, location)) {
            is RenameResult.RenamedSuccessfully -> ItemUpdate.Success(result.newName)
            is RenameResult.RenameFailed -> ItemUpdate.Error(result.exception ?: IllegalStateException("Rename failed"))
            // A cancelled rename maps to InProgress, not to an error, so nothing is shown as
            // failed. A failure with no exception still yields an error.
            RenameResult.RenameCancelled -> ItemUpdate.InProgress
        }

    /**
     * A null location is passed as an empty string.
     */
    fun moveToFolder(location: String?, items: List<FileItem>, folderId: String?, source: String) =
        manager.moveToFolder(location.orEmpty(), items, folderId, source)

    /** Posting needs the app's posting flow, which is not in this build. */
    fun postToRenlenex(item: FileItem?, source: String, location: String) {
        (item as? FileItem.Project)?.let { manager.postProject(it, source, location) }
    }

    /** Showing a hidden post on the profile needs the posts API, which is not in this build: it fails. */
    fun unHidePost(postId: String): OperationResult<Unit> =
        OperationResult.FailureResult(UnsupportedOperationException("No posts API for $postId"))
}
