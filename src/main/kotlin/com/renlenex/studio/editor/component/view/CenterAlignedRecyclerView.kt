package com.renlenex.studio.editor.component.view

import android.content.Context
import android.util.AttributeSet

/**
 * The editor's name for the centred horizontal list: the same view as
 * [com.ixmebex.studio.impl.common.centeralignedrv.CenterAlignedRecyclerView], with the listener
 * types that the editor's screens implement.
 */
open class CenterAlignedRecyclerView(context: Context, attrs: AttributeSet?) :
    com.ixmebex.studio.impl.common.centeralignedrv.CenterAlignedRecyclerView(context, attrs) {

    /** Scrolls the selected child to the centre. */
    fun centerContent() = centerSelectedView(true)

    /** Puts the selected child at the centre at once. */
    fun alignToCenter() = centerSelectedView(false)

    /**
     * Declares no methods; it serves only as a type.
     */
    interface Listener

    /**
     * Declares no methods; it serves only as a type.
     */
    interface OnCenterItemListener

    interface OnCenterChangedListener {
        fun onCenterChanged(position: Int)
    }

    interface OnCenterItemChangedListener {
        fun onCenterItemChanged(position: Int)
    }
}
