package garteto.util

import android.app.Dialog

/** Shows and dismisses dialogs that may be missing or already gone. */
object DialogUtils {
    @JvmStatic
    fun show(dialog: Dialog?) {
        if (dialog != null && !dialog.isShowing) dialog.show()
    }

    @JvmStatic
    fun dismiss(dialog: Dialog?) {
        if (dialog != null && dialog.isShowing) dialog.dismiss()
    }
}
