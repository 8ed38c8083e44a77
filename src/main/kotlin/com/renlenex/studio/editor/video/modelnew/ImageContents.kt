package com.renlenex.studio.editor.video.modelnew

import android.graphics.PointF
import garteto.contents.LayerContents

/** The contents of an image layer: its corner points on the canvas, its image source, and the alignment that places it (none when null). */
open class ImageContents(var alignment: AlignmentAttr? = null) : LayerContents() {
    var points: List<PointF> = emptyList()
        set(value) {
            // The old value is kept so the change event carries both old and new.
            val old = field
            field = value
            observers.firePropertyChange(old, ImageContents::points.name, value)
        }

    var source: String? = null
        set(value) {
            val old = field
            field = value
            observers.firePropertyChange(old, ImageContents::source.name, value)
        }
}
