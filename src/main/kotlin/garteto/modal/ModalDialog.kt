package garteto.modal

import android.app.Dialog
import android.content.Context

/** A modal message dialog; its button closes it. */
open class ModalDialog(context: Context) : Dialog(context)
