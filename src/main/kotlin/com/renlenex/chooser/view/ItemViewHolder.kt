package com.renlenex.chooser.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import garteto.chooser.ChooserItemHolder

/** A chooser row; once bound to an item the row scrolls it into view. */
open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view), ChooserItemHolder {
    /**
     * NO_POSITION means the row has no adapter position, so it is not scrolled.
     */
    fun shouldScroll(position: Int): Boolean = position != RecyclerView.NO_POSITION
}
