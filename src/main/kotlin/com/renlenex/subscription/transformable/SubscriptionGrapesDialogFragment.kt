package com.renlenex.subscription.transformable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment

/** The "grapes" offer dialog, shown when the bored-ads offer is closed (its arguments hold the screen's transformable
 * params): its tag chips fill [binding]'s container; [selectedTagId] is the picked one. */
class SubscriptionGrapesDialogFragment : DialogFragment() {
    class Binding(val container: View)

    var binding: Binding? = null
    var selectedTagId: String? = null

    /**
     * The container is a bare FrameLayout made here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).also { binding = Binding(it) }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the fragment, which can outlive its view, does not hold the destroyed
        // one.
        binding = null
    }
}
