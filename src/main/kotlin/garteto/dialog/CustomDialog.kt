package garteto.dialog

import android.app.Dialog
import android.content.Context

/** The app's dialogs with a layout of their own. */
object CustomDialog {
    class AlertDialogBuilder(private val context: Context?) {
        var title: String? = null
        var message: String? = null
        /**
         * Must be set to a layout before build, since the default 0 names no resource.
         */
        var layoutResId = 0
        var cancelable = true
        var canceledOnTouchOutside = true

        /** The dialog with [layoutResId] as its content, ready for its views to be looked up. */
        fun build(): Dialog = Dialog(context!!).apply {
            setTitle(title)
            setContentView(layoutResId)
            setCancelable(cancelable)
            setCanceledOnTouchOutside(canceledOnTouchOutside)
        }
    }
}
