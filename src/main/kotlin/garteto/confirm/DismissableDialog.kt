package garteto.confirm

import android.app.Dialog
import android.content.Context

/** A dialog whose confirm runs [onConfirm] and closes it. */
open class DismissableDialog(context: Context, var onConfirm: () -> Unit = {}) : Dialog(context)
