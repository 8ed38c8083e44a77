package com.renlenex.studio.editor.tool.effect

import androidx.fragment.app.Fragment
import com.renlenex.export.ExportResult
import com.socialin.android.photo.effectsnew.fragment.EffectFragment

/** Holds the effects tool; an export's result that says it is done ends the effects flow. */
class EffectWrapperFragment : Fragment() {
    /**
     * The first EffectFragment among the children; null until one is added.
     */
    val effectFragment: EffectFragment?
        get() = childFragmentManager.fragments.filterIsInstance<EffectFragment>().firstOrNull()

    /** The code of each export action: 1 for DONE, which ends the flow. */
    object WhenMappings {
        @JvmField
        val actionCodes = IntArray(ExportResult.Action.values().size).also { it[ExportResult.Action.DONE.ordinal] = 1 }
    }
}
