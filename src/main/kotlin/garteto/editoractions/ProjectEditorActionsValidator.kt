/*
 * Fills in the generic validator's three checks from three storage queries. The cloud action is
 * derived from the drive storage action. Access is denied when the not-authorized dialog is
 * needed, and availability is denied when storage is full but can be extended.
 */
package garteto.editoractions

import com.renlenex.userProjects.api.config.storage.StorageFullPopupConfig.TouchPoint
import garteto.actionsvalidator.ActionsValidator
import garteto.cloudprojectaction.CloudProjectAction
import garteto.drivestorage.DriveStorageAction

/** Decides the editor's cloud-storage popups. */
interface ProjectEditorActionsValidator : ActionsValidator {
    suspend fun getDriveStorageAction(touchPoint: TouchPoint): DriveStorageAction

    suspend fun isUserStorageFullAndCanBeExtended(): Boolean

    suspend fun needShowCloudProjectNotAuthorizedDialog(): Boolean

    override suspend fun getCloudProjectAction(touchPoint: TouchPoint): CloudProjectAction =
        CloudProjectAction.of(getDriveStorageAction(touchPoint))

    override suspend fun checkAccess(): Boolean = !needShowCloudProjectNotAuthorizedDialog()

    override suspend fun checkAvailability(): Boolean = !isUserStorageFullAndCanBeExtended()
}
