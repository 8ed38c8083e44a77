package com.renlenex.editor.base

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * An editor tool's screen; [toolListener] hears when it is ready; closing or applying it tells the editor under
 * [RESULT_KEY] and leaves the tool.
 */
open class EditorFragment : Fragment() {
    /**
     * lateinit: set it before the tool reports ready, or reading it throws.
     */
    lateinit var toolListener: ToolListener

    /** The screen that holds the tool. */
    val host: garteto.host.ToolHost get() = garteto.host.ToolHost(this)

    open fun closeTool() = leave("tool_close")

    open fun applyTool() = leave("tool_apply")

    /**
     * Both actions send the same key with the action name as its value, then remove this tool from
     * its parent.
     */
    private fun leave(action: String) {
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(RESULT_KEY to action))
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    /** Told about the editor's tools. */
    fun interface ToolListener {
        fun onToolReady(tool: EditorFragment)
    }

    companion object {
        const val RESULT_KEY = "editor.tool.result"
    }
}
