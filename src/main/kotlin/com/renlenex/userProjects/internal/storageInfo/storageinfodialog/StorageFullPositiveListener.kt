/*
 * Handles the positive button of the storage-full dialog: for a user who isn't a prosumer it opens
 * the subscription offer through the handler's launcher, tagged with the dialog's analytics source
 * and origin.
 */
package com.renlenex.userProjects.internal.storageInfo.storageinfodialog

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.renlenex.userProjects.api.storageUsageInfo.storagefulldialog.StorageFullDialogParams

/** Upgrade opens the subscription offer for more storage; a prosumer's OK only closes the dialog. */
class StorageFullPositiveListener(
    private val handler: RealStorageFullDialogHandler,
    private val fragment: Fragment,
    private val params: StorageFullDialogParams,
    private val isProsumer: Boolean,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // A fragment no longer attached to an activity has nothing to launch from, so the click
        // does nothing.
        val activity = fragment.activity ?: return
        if (isProsumer) return
        val launcher = handler.subscriptionOfferScreenLauncher
        // The offer screen gets the dialog's source and origin, with "storage_full" as its touch
        // point.
        launcher.launch(activity, fragment.lifecycleScope, launcher.createScreenParams(params.analyticsParams.source, params.analyticsParams.origin, "storage_full"))
    }
}
