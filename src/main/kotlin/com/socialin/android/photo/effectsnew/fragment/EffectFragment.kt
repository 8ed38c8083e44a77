package com.socialin.android.photo.effectsnew.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.socialin.android.photo.effects.EffectsViewModel
import garteto.session.AnalyticsSession

/** The effects tool: its effect lists are read again on a refresh. */
class EffectFragment : Fragment() {
    private var binding: Binding? = null

    /**
     * Valid only while [binding] is set; otherwise the !! throws.
     */
    fun getBinding(): Binding = binding!!

    private val effectsModel: EffectsViewModel by activityViewModels()

    fun getEffectsViewModel(): EffectsViewModel = effectsModel

    /** The editor's parameters: its analytics session, from the activity's Intent. */
    class EditorParams(val session: AnalyticsSession)

    /**
     * Read again from the activity's Intent on every call; throws if the fragment is not attached.
     */
    fun getEditorParams(): EditorParams = EditorParams(AnalyticsSession.from(requireActivity().intent))

    /** Closes the effects screen. */
    fun onCloseClick() {
        activity?.finish()
    }

    fun refreshEffects() {
        // Only redraws children that have a view; children without one are skipped.
        childFragmentManager.fragments.forEach { it.view?.invalidate() }
    }

    /** The tool's views. */
    class Binding(val previewView: View)
}

/** One effect list of the effects tool, inside an EffectFragment. */
class EffectItemsFragment : Fragment()
