package com.renlenex.studio.editor.tool.enhance

import androidx.fragment.app.Fragment

/** The enhance tool: applies the enhancement once it is ready or asked for. */
class EnhancementFragment : Fragment() {
    var applied = false
        private set

    /**
     * Marks the enhancement applied; calling again leaves it applied.
     */
    fun onPerformModelAction() = applyEnhancement(this)

    companion object {
        @JvmStatic
        fun applyEnhancement(fragment: EnhancementFragment) {
            fragment.applied = true
        }
    }
}
