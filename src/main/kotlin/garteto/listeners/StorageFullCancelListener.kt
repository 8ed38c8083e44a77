package garteto.listeners

import android.content.DialogInterface
import com.renlenex.userProjects.internal.storageInfo.storageinfodialog.RealStorageFullDialogHandler

/** A cancelled storage-full dialog lets the next one show. */
class StorageFullCancelListener(private val handler: RealStorageFullDialogHandler, private val dialogCount: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        // Clearing the flag lets the handler show the dialog again; dialogCount is not read.
        handler.dialogShown = false
    }
}
