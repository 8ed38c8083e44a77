package com.renlenex.studio.brushlib.editor.draw

import android.view.View

/** Drives the drawing canvas [view]: draws it again after a change. */
class DrawController(private val view: View) {
    /**
     * Uses postInvalidate, so this may be called from any thread.
     */
    fun refresh() = view.postInvalidate()
}
