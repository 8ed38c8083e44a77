package com.ixmebex.studio.impl.common

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The tool's image surface: it shows the image that a tool is working on. */
open class OverlayDrawerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    /** Where the image stands on the view. */
    val transformationMatrix: Matrix get() = imageMatrix
}
