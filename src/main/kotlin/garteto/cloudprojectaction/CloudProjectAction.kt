package garteto.cloudprojectaction

import com.renlenex.userProjects.api.config.storage.StorageFullPopupConfig.TouchPoint
import com.renlenex.userProjects.api.storageUsageInfo.config.AutoSaveStorageInfoConfig
import garteto.drivestorage.DriveStorageAction

/** What the editor shows about the cloud storage at a touch point. */
sealed interface CloudProjectAction {
    object None : CloudProjectAction

    /** A storage popup: the storage-full dialog ([Kind.Unspecified]) or the autosave storage sheet of a usage range. */
    data class Storage(val touchPoint: TouchPoint, val kind: Kind) : CloudProjectAction {
        sealed interface Kind {
            object Unspecified : Kind
            data class WithStorageInfo(
                val isAutoSaveEnabled: Boolean,
                val storageInfo: AutoSaveStorageInfoConfig.StorageInfoPerRange,
            ) : Kind
        }
    }

    /**
     * Offers the subscription instead of a storage popup.
     */
    data class OpenSubscription(val touchPoint: TouchPoint) : CloudProjectAction

    companion object {
        /** The action for the validator's [action]; the benefits popup goes only to subscribers, whose projects autosave. */
        fun of(action: DriveStorageAction): CloudProjectAction = when (action) {
            // This when has no else branch, so every new action or popup type must be mapped here.
            DriveStorageAction.None -> None
            is DriveStorageAction.OpenSubscription -> OpenSubscription(action.touchPoint)
            is DriveStorageAction.ShowPopup -> when (val type = action.popupType) {
                // A full storage gets the plain dialog, without storage info.
                DriveStorageAction.ShowPopup.PopupType.StorageFull -> Storage(action.touchPoint, Storage.Kind.Unspecified)
                is DriveStorageAction.ShowPopup.PopupType.Benefits ->
                    Storage(action.touchPoint, Storage.Kind.WithStorageInfo(true, type.config))
            }
        }
    }
}
