package com.renlenex.search.ui.preview

import android.app.Dialog
import android.content.Context

/** The preview of a search result over the results. */
class PreviewDialog(context: Context) : Dialog(context) {
    /**
     * Same as dismiss, and the dialog can be shown again afterwards.
     */
    fun close() = dismiss()
}
