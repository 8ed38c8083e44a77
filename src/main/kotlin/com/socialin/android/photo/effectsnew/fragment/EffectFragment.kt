package com.socialin.android.photo.effectsnew.fragment

import android.view.View
import androidx.fragment.app.Fragment

/** The effects tool: its effect lists are read again on a refresh. */
class EffectFragment : Fragment() {
    private var binding: Binding? = null

    fun getBinding(): Binding = binding!!

    fun refreshEffects() {
        childFragmentManager.fragments.forEach { it.view?.invalidate() }
    }

    /** The tool's views. */
    class Binding(val previewView: View)
}

/** One effect list of the effects tool, inside an EffectFragment. */
class EffectItemsFragment : Fragment()
