package com.socialin.android.photo.effectsnew.fragment

import androidx.fragment.app.Fragment

/** The effects tool: its effect lists are read again on a refresh. */
class EffectFragment : Fragment() {
    fun refreshEffects() {
        childFragmentManager.fragments.forEach { it.view?.invalidate() }
    }
}

/** One effect list of the effects tool, inside an EffectFragment. */
class EffectItemsFragment : Fragment()
