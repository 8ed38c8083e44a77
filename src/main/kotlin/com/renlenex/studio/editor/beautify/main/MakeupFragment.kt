package com.renlenex.studio.editor.beautify.main

import android.view.View
import androidx.fragment.app.Fragment

/** The beautify tool's makeup page. */
class MakeupFragment : Fragment() {
    /**
     * Nullable: read it with a null check.
     */
    var binding: Binding? = null

    /** The page's views. */
    class Binding(val controlPanel: View)
}
