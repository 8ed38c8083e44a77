package garteto.backgrounds

import androidx.lifecycle.Observer
import garteto.dialog.ProgressDialog
import garteto.replaypopup.ReplayPopupController

/** [type] 2: the replay's download ended: the loading dialog goes and, with a file, so does the pop-up, handing the file on. */
class DialogObserver(private val type: Int, private val loadingDialog: ProgressDialog, private val target: Any) : Observer<String?> {
    override fun onChanged(value: String?) {
        // Other types do nothing here.
        if (type != 2) return
        loadingDialog.dismiss()
        // For type 2, target must be a ReplayPopupController, else the cast throws.
        val controller = target as ReplayPopupController
        // The loading dialog closes even when no file came; the pop-up then stays open.
        value ?: return
        controller.dialog.dismiss()
        controller.onReplayDownloaded?.invoke(value)
    }
}
