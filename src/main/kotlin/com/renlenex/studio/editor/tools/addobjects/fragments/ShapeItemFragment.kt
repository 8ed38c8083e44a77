package com.renlenex.studio.editor.tools.addobjects.fragments

import androidx.fragment.app.Fragment

/** The shapes of the add-objects tool, read again on a reload. */
class ShapeItemFragment(private val source: () -> List<String> = { emptyList() }) : Fragment() {
    var items: List<String> = emptyList()
        private set

    fun reloadItems() {
        items = source()
    }
}
