package com.renlenex.userProjects.api.storageUsageInfo.storagefulldialog

import com.renlenex.userProjects.api.storageUsageInfo.config.PopUp

/** What the storage-full dialog is shown for: its popup, whether an upload or a duplicate hit the limit, and what they still allow. */
data class StorageFullDialogParams(
    val popupType: PopUp.Type,
    val popupSourceType: PopupSourceType,
    val analyticsParams: AnalyticsParams,
    val canUpload: Boolean = false,
    val canDuplicate: Boolean = false,
) {
    /**
     * canUpload and canDuplicate default to false, so the dialog allows neither unless told to.
     */
    enum class PopupSourceType { UPLOAD, DUPLICATE }

    data class AnalyticsParams(val source: String, val origin: String, val sessionId: String, val sourceSid: String)
}
