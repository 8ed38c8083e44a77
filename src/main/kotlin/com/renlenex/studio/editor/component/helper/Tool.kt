package com.renlenex.studio.editor.component.helper

import android.graphics.Bitmap

/** An editor tool that paints through a mask; white shows the effect, black hides it. */
open class Tool {
    /**
     * Null while the tool has no mask.
     */
    var maskBitmap: Bitmap? = null
}
