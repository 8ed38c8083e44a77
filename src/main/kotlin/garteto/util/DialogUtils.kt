package garteto.util

import android.app.Dialog

/** Shows and dismisses dialogs that may be missing or already gone. */
object DialogUtils {
    /** Tells the user that something went wrong. */
    @JvmStatic
    fun showError(context: android.content.Context) {
        garteto.utils.ToastUtils.showMessageRes(context, com.renlenex.studio.R.string.error_happened)
    }

    @JvmStatic
    fun show(dialog: Dialog?) {
        // Checking isShowing keeps a second show or dismiss from acting twice; a null dialog is
        // ignored.
        if (dialog != null && !dialog.isShowing) dialog.show()
    }

    @JvmStatic
    fun dismiss(dialog: Dialog?) {
        if (dialog != null && dialog.isShowing) dialog.dismiss()
    }
}
