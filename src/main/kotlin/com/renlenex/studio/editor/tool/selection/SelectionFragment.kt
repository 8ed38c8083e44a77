package com.renlenex.studio.editor.tool.selection

import android.graphics.Bitmap
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.renlenex.studio.R

/** The selection tool: it shows progress while the selection is cut out, then hands the cut-out to the effects tool. */
class SelectionFragment : Fragment() {
    var resultBitmap: Bitmap? = null
    var origin: String? = null
    var editorData: Any? = null
    var isProgressVisible = false
        private set
    var isOverlayVisible = true
        private set

    fun setProgressVisible(visible: Boolean) {
        isProgressVisible = visible
    }

    fun hideOverlay() {
        isOverlayVisible = false
    }

    fun onSelectionFailed() {
        context?.let { Toast.makeText(it, R.string.selection_failed, Toast.LENGTH_SHORT).show() }
    }
}
