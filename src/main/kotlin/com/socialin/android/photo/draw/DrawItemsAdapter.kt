package com.socialin.android.photo.draw

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The drawing screen's item lists (patterns and the like): a row, and the listener told of a picked item. */
class DrawItemsAdapter {
    class ItemHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * A fun interface, so a lambda can be passed. [key] identifies the item picked.
     */
    fun interface ItemClickListener {
        fun onItemClick(view: View, key: String)
    }
}
