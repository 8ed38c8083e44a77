package com.renlenex.effect.common.lifecycle

import android.view.View
import androidx.fragment.app.Fragment

/** A part of a fragment's screen: told once each view of [fragment] is up. */
abstract class FragmentLifecyclePlugin(val fragment: Fragment) {
    init {
        // Runs for every new view, also after recreation; a null owner means the view is gone.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner -> if (owner != null) fragment.view?.let(::onViewCreated) }
    }

    open fun onViewCreated(rootView: View) {}
}
