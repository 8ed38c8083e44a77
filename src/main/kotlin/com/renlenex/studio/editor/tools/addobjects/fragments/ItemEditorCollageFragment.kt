package com.renlenex.studio.editor.tools.addobjects.fragments

import androidx.fragment.app.Fragment

/** The collage item's editor: its cells are drawn again when the items change. */
class ItemEditorCollageFragment : Fragment() {
    fun refreshCollage() {
        // Does nothing before the view exists or after it is destroyed.
        view?.invalidate()
    }
}
