package garteto.replaypopup

import android.content.DialogInterface
import android.view.View
import garteto.dialog.ProgressDialog

/** The pop-up's try button ([type] 0): the loading dialog shows while the replay downloads to [folder]. */
class ReplayClickListener(
    private val controller: ReplayPopupController,
    private val type: Int,
    private val loadingDialog: ProgressDialog,
    private val folder: String?,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only type 0 acts; other types ignore the tap.
        if (type != 0) return
        loadingDialog.show()
        controller.replayPopupPresenter.download(folder)
    }
}

/** The loading dialog closed ([type] 0): a download still under way is dropped. */
class DismissListener(private val controller: ReplayPopupController, private val type: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // Only sets a flag: the background load still runs, but its result is not posted.
        if (type == 0) controller.replayPopupPresenter.cancelDownload()
    }
}

/** The preview came ([type] 0): the loader goes and the card shows it; with none the pop-up closes. */
class PreviewCallback(
    private val controller: ReplayPopupController,
    private val type: Int,
    private val loaderView: View,
    private val dialogView: View,
) {
    fun onPreview(preview: ReplayPreview?) {
        if (type != 0) return
        // The loader is hidden before the null check, so it goes either way.
        loaderView.visibility = View.GONE
        // No preview means the load failed, so the pop-up closes.
        if (preview == null) return controller.dialog.dismiss()
        // A null binder leaves the card unfilled, but it is still shown.
        controller.replayHistoryUiBinder?.bind(preview)
        dialogView.visibility = View.VISIBLE
    }
}
