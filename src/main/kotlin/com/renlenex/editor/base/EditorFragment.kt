package com.renlenex.editor.base

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** An editor tool's screen; closing or applying it tells the editor under [RESULT_KEY] and leaves the tool. */
open class EditorFragment : Fragment() {
    open fun closeTool() = leave("tool_close")

    open fun applyTool() = leave("tool_apply")

    private fun leave(action: String) {
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(RESULT_KEY to action))
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    companion object {
        const val RESULT_KEY = "editor.tool.result"
    }
}
