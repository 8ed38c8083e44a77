package com.ixmebex.studio.impl.common.component.topNavigationBar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The bar above a tool's image, holding its undo and redo buttons. */
class TopNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** Whether the bar's toggle is on. */
    fun isChecked(): Boolean = isSelected
}
