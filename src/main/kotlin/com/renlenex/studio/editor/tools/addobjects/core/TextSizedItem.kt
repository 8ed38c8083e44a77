package com.renlenex.studio.editor.tools.addobjects.core

import android.view.View

/** A text on the canvas; [overlayPreview] is the view that its text is previewed on. */
class TextSizedItem : SizedItem() {
    /**
     * Null while no preview view is attached.
     */
    var overlayPreview: View? = null
}
