package garteto.export

import android.app.Dialog
import android.content.Context

/** Exports an item from its screen ([context]) while a progress dialog shows; its callback hears the result. */
class ItemExporter(val context: Context, val progressDialog: Dialog) {
    /**
     * Inner, so each callback holds its exporter, which it exposes as this$0.
     */
    inner class ExportCallback {
        @Suppress("PropertyName")
        val `this$0`: ItemExporter get() = this@ItemExporter
    }
}
