package com.renlenex.studio.editor.tool.aireplace

import androidx.fragment.app.Fragment

/** The AI replace tool's host; back leaves the tool. */
class AIReplaceToolFragment : Fragment() {
    fun onBackClick() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
