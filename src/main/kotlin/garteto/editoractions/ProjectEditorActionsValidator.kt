package garteto.editoractions

import com.renlenex.userProjects.api.config.storage.StorageFullPopupConfig.TouchPoint
import garteto.drivestorage.DriveStorageAction

/** Decides the editor's cloud-storage popups. */
interface ProjectEditorActionsValidator {
    suspend fun getDriveStorageAction(touchPoint: TouchPoint): DriveStorageAction

    suspend fun isUserStorageFullAndCanBeExtended(): Boolean

    suspend fun needShowCloudProjectNotAuthorizedDialog(): Boolean
}
