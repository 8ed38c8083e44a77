package com.renlenex.studio.editor.tool.clone

import android.view.View
import com.renlenex.editor.base.EditorFragment

/** The clone tool's screen: its undo button is on while the canvas has history. */
class CloneEditorFragment : EditorFragment() {
    var undoButton: View? = null

    fun setUndoEnabled(enabled: Boolean) {
        // Does nothing until an undo button is set.
        undoButton?.isEnabled = enabled
    }
}
