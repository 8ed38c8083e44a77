/*
 * Declares what the editor needs for cloud projects: suspend checks of access and availability,
 * the action for a storage touch point, and dialogs shown through a FragmentManager for a
 * signed-out user, the action menu and storage info.
 */
package garteto.projecteditoractions

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.renlenex.userProjects.api.config.storage.StorageFullPopupConfig
import com.renlenex.userProjects.api.projectEditorActions.CloudProjectActionMenuParams
import garteto.cloudprojectaction.CloudProjectAction

/** The editor's actions for cloud projects: their checks and the dialogs that they open. */
interface ProjectEditorActionsManager {
    suspend fun getCloudProjectAction(touchPoint: StorageFullPopupConfig.TouchPoint): CloudProjectAction

    suspend fun checkAccess(): Boolean

    suspend fun checkAvailability(): Boolean

    fun showNotAuthorizedDialog(fragmentManager: FragmentManager, sourceSid: String)

    fun showActionMenu(fragmentManager: FragmentManager, params: CloudProjectActionMenuParams)

    /**
     * Unlike the other dialogs, it also takes a LifecycleOwner, and it takes only the Storage kind
     * of action.
     */
    fun showCloudProjectStorageInfo(
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        action: CloudProjectAction.Storage,
        sourceSid: String,
    )
}
