/*
 * Holds the storage widget's usage text, progress bar, action button and close icon. The
 * constructor is private, so inflate is the only way to build one.
 */
package garteto.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.renlenex.studio.R

/** The views of layout/storage_info_widget. */
class StorageInfoWidgetBinding private constructor(val root: View) {
    val usage: TextView = root.findViewById(R.id.storage_widget_usage)
    val progress: ProgressBar = root.findViewById(R.id.storage_widget_progress)
    val action: Button = root.findViewById(R.id.storage_widget_action)
    val close: ImageView = root.findViewById(R.id.storage_widget_close)

    companion object {
        // Always inflates unattached and then adds the view itself when attachToParent is true.
        // With a null parent the flag has no effect and the view stays unattached.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            StorageInfoWidgetBinding(inflater.inflate(R.layout.storage_info_widget, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
