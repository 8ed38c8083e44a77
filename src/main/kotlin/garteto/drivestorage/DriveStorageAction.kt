/*
 * A closed set of outcomes: nothing, a popup at a touch point, or opening the subscription at one.
 */
package garteto.drivestorage

import com.renlenex.userProjects.api.config.storage.StorageFullPopupConfig.TouchPoint
import com.renlenex.userProjects.api.storageUsageInfo.config.AutoSaveStorageInfoConfig

/** What the editor does about the cloud storage at a touch point. */
sealed interface DriveStorageAction {
    object None : DriveStorageAction

    data class ShowPopup(val popupType: PopupType, val touchPoint: TouchPoint) : DriveStorageAction {
        sealed interface PopupType {
            /**
             * Carries the storage range's config and whether the maximum is already purchased.
             */
            data class Benefits(val config: AutoSaveStorageInfoConfig.StorageInfoPerRange, val isMaxPurchased: Boolean) : PopupType
            object StorageFull : PopupType
        }
    }

    data class OpenSubscription(val touchPoint: TouchPoint) : DriveStorageAction
}
