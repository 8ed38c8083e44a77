package com.renlenex.userProjects.internal.storageInfo.storageinfodialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.renlenex.sidmanager.SidManager
import com.renlenex.userProjects.api.storageUsageInfo.config.PopUp
import com.renlenex.userProjects.api.storageUsageInfo.storagefulldialog.StorageFullDialogParams
import garteto.di.KoinHelper
import garteto.storagedialog.StorageFullDialogHandler

/** Stands in for the files screen when an upload is past the storage quota: tells the user that the storage is full. */
internal fun openStorageFullDialog(activity: FragmentActivity) {
    // The dialog handler needs a fragment to show from. A bare fragment is added once under
    // HOST_TAG and found again by later calls. commitNow attaches it before the handler uses it.
    val host = activity.supportFragmentManager.findFragmentByTag(HOST_TAG) ?: Fragment().also {
        activity.supportFragmentManager.beginTransaction().add(it, HOST_TAG).commitNow()
    }
    KoinHelper.getKoin(activity).get<StorageFullDialogHandler>().handleStorageReachedAction(
        host,
        StorageFullDialogParams(PopUp.Type.STORAGE_FULL, StorageFullDialogParams.PopupSourceType.UPLOAD,
            StorageFullDialogParams.AnalyticsParams("my_files", "upload", SidManager.sessionId, SidManager.sessionId)),
    )
}

private const val HOST_TAG = "storage_full_host"
