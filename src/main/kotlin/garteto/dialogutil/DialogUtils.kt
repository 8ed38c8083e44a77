package garteto.dialogutil

import android.app.Dialog

/** Shows and closes dialogs that may be absent. */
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
