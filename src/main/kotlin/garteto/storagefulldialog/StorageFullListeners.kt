package garteto.storagefulldialog

import android.content.DialogInterface
import com.renlenex.userProjects.api.storageUsageInfo.storagefulldialog.StorageFullDialogParams
import com.renlenex.userProjects.internal.storageInfo.storageinfodialog.RealStorageFullDialogHandler

/** However the storage-full dialog closes, the next one may show. */
class StorageFullDismissListener(
    private val handler: RealStorageFullDialogHandler,
    private val params: StorageFullDialogParams,
    private val isProsumer: Boolean,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // Reset on any dismissal, cancel included, so a later full storage can show the dialog
        // again.
        handler.dialogShown = false
    }
}

/** Cancel closes the dialog as a cancellation. */
class StorageFullNegativeListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // cancel rather than dismiss: a cancel listener runs first, then the dismiss listener
        // resets dialogShown.
        dialog?.cancel()
    }
}
