package com.renlenex.editor.base

import androidx.fragment.app.Fragment

/** A tool of the editor; [toolListener] hears when it is ready. */
abstract class EditorFragment : Fragment() {
    lateinit var toolListener: ToolListener

    /** Told about the editor's tools. */
    fun interface ToolListener {
        fun onToolReady(tool: EditorFragment)
    }
}
