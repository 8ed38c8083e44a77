package com.renlenex.subscription.ribbon

import androidx.fragment.app.Fragment

/** A screen's subscription ribbon; dismissing it takes it off its host. */
class SubscriptionRibbonFragment : Fragment() {
    fun dismissRibbon() {
        // Does nothing when not added. State loss is allowed so the removal also runs after the
        // state is saved.
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
