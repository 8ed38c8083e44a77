package com.renlenex.studio.editor.tool.drawing

import android.view.View

/** Shows the drawing tool's progress [overlay] while a brush is distilled; [dismiss] hides it. */
class DefaultDistillationUiHandler(private val overlay: View) {
    fun dismiss() {
        // GONE also frees the space the overlay took in the layout.
        overlay.visibility = View.GONE
    }
}
