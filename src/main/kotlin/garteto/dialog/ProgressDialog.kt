package garteto.dialog

import android.content.Context

/** The app's blocking progress dialog. */
@Suppress("DEPRECATION")
class ProgressDialog(context: Context?) : android.app.ProgressDialog(context) {
    /**
     * create shows the dialog at once, and callers dismiss it when the work ends.
     */
    companion object {
        /** A progress dialog of [context], shown. */
        @JvmStatic
        fun create(context: Context): ProgressDialog = ProgressDialog(context).apply { show() }
    }
}
