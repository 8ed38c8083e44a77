package com.renlenex.studio.editor.tools.addobjects.fragments

import androidx.fragment.app.Fragment

/** An item editor that shows a callout over its item until it is tapped. */
class ItemEditorCalloutFragment : Fragment() {
    var isCalloutShown = true
        private set

    fun hideCallout() {
        // One way only: nothing here sets it back to true.
        isCalloutShown = false
    }
}
