package com.renlenex.studio.editor.component.drawing

import android.content.Context
import android.graphics.Bitmap
import android.view.View

/** The editor's canvas view: the picture being edited, over which the items are laid. */
open class ToolView(context: Context) : View(context) {
    var image: Bitmap? = null

    /**
     * Both sizes are 0 while no image is set, so dividing by them gives infinity or NaN.
     */
    val canvasWidth: Double get() = image?.width?.toDouble() ?: 0.0
    val canvasHeight: Double get() = image?.height?.toDouble() ?: 0.0

    /** A copy of the whole picture, without the item being edited. */
    fun getUncroppedPreviewImageWithoutSelectedItem(): Bitmap? = image?.copy(Bitmap.Config.ARGB_8888, false)
}
