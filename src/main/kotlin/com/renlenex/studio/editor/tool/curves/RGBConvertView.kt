package com.renlenex.studio.editor.tool.curves

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The curves tool's RGB channel view; [Listener] marks who listens to it. */
class RGBConvertView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * A marker only; it has no methods.
     */
    interface Listener
}
