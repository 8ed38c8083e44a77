package com.renlenex.studio.editor.tool.border

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.renlenex.editor.base.EditorFragment

/** The editor's border tool: its options, and a sticker mode that is left again, state restored, when it fails. */
class BorderFragment : EditorFragment() {
    /** The state to go back to when the sticker mode can't be kept, and the tool that saved it. */
    class RestoreRequest(val fragment: Fragment, val savedState: Bundle?)

    /** The tool's canvas, drawn with or without the sticker layer. */
    class BorderEditorView(context: Context) : View(context) {
        private var stickerMode = false

        fun setStickerMode(enabled: Boolean) {
            stickerMode = enabled
            // Redraw so the sticker layer appears or goes at once.
            invalidate()
        }

        fun isStickerMode(): Boolean = stickerMode
    }

    lateinit var editorView: BorderEditorView
    lateinit var optionsPanel: View
    lateinit var stickerPanel: View
    /**
     * Reading this before a request is set throws UninitializedPropertyAccessException.
     */
    lateinit var pendingRestore: RestoreRequest
    var destroyed = false
    var stickerModeEnabled = false

    /** The options last restored. */
    var options: Bundle? = null

    fun restoreState(state: Bundle?) {
        // Keeps the given bundle as is; null clears the options.
        options = state
    }

    override fun onDestroy() {
        super.onDestroy()
        // Set after super.onDestroy, so late work can check it before touching the views.
        destroyed = true
    }
}
