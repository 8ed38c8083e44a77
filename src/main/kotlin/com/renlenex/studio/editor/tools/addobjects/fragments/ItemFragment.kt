package com.renlenex.studio.editor.tools.addobjects.fragments

import androidx.fragment.app.Fragment
import com.renlenex.studio.editor.tools.addobjects.items.Item

/** The panel that edits one added item: the item, and who hears when it is closed and of each edit. */
open class ItemFragment : Fragment() {
    /** Told when the panel is closed, with whether its edits were applied. */
    fun interface ActionListener {
        fun onClose(applied: Boolean)
    }

    /** Told of each edit made to the item in the panel. */
    fun interface EditCallback {
        fun onEdit(item: Item)
    }

    /**
     * All three are null until the host sets them, and callers must handle that.
     */
    var item: Item? = null
    var itemFragmentActionListener: ActionListener? = null
    var editCallback: EditCallback? = null
}
