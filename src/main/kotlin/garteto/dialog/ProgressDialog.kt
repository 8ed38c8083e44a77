package garteto.dialog

import android.content.Context

/** The app's blocking progress dialog. */
@Suppress("DEPRECATION")
class ProgressDialog(context: Context?) : android.app.ProgressDialog(context)
