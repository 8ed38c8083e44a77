package com.renlenex.studio.editor.tools.addobjects.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The raster item editor; its pages sit in its child fragments. */
class ItemEditorRasterFragment : Fragment() {
    /**
     * A new Pages on each read. Null when not added, since childFragmentManager throws before the
     * fragment is attached.
     */
    val scrollable: Pages? get() = if (isAdded) Pages(childFragmentManager) else null

    class Pages(private val fragments: FragmentManager) {
        /** The page shown on top. */
        fun currentFragment(): Fragment? = fragments.fragments.lastOrNull { it.isVisible }
    }
}
