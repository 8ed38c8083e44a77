package garteto.actionsvalidator

import com.renlenex.userProjects.api.config.storage.StorageFullPopupConfig.TouchPoint
import garteto.cloudprojectaction.CloudProjectAction

/** The editor's checks before a cloud-project action: the storage popup due at a touch point, sign-in, free storage. */
interface ActionsValidator {
    /**
     * All three calls suspend, so they must be called from a coroutine. Each check is a separate
     * call.
     */
    suspend fun getCloudProjectAction(touchPoint: TouchPoint): CloudProjectAction

    /** False while a guest still has to be told that cloud projects need an account. */
    suspend fun checkAccess(): Boolean

    /** False when the storage is full and a bigger plan could extend it. */
    suspend fun checkAvailability(): Boolean
}
