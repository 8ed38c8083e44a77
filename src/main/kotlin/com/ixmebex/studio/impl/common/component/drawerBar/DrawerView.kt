package com.ixmebex.studio.impl.common.component.drawerBar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The bar of a brush tool's modes (auto, brush, eraser). */
class DrawerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** Told when a mode is picked. */
    fun interface DrawerListener {
        /**
         * The listener learns that a mode was picked, not which one.
         */
        fun onItemSelected()
    }

    var drawerListener: DrawerListener? = null
}
