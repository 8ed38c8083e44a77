package com.renlenex.studio.editor.video.modelnew

import android.graphics.Matrix
import android.graphics.RectF
import com.renlenex.media.transcoder.model.Layer

object LayerFitting {
    /** Places [layer]'s picture whole on [root]'s canvas, as large as fits, centred. A layer or canvas of no size stays. */
    fun fit(layer: Layer, root: Layer) {
        val size = layer.size()
        val canvas = root.size()
        // A zero or negative size would give an empty rectangle, so the transform is left as it
        // is.
        if (size.width <= 0f || size.height <= 0f || canvas.width <= 0f || canvas.height <= 0f) return
        layer.contents.transform = Matrix().apply {
            setRectToRect(RectF(0f, 0f, size.width, size.height), RectF(0f, 0f, canvas.width, canvas.height), Matrix.ScaleToFit.CENTER)
        }
    }

    /** Covers [root]'s canvas with [layer]'s picture, as small as covers it, centred (its overflow cut off). */
    fun fill(layer: Layer, root: Layer) {
        val size = layer.size()
        val canvas = root.size()
        if (size.width <= 0f || size.height <= 0f || canvas.width <= 0f || canvas.height <= 0f) return
        // The larger ratio covers both sides: a 1000x500 picture on 360x640 scales by max(0.36,
        // 1.28) = 1.28, giving 1280x640.
        val scale = maxOf(canvas.width / size.width, canvas.height / size.height)
        layer.contents.transform = Matrix().apply {
            setScale(scale, scale)
            // Centres the overflow: x shifts by (360 - 1280) / 2 = -460, y by 0.
            postTranslate((canvas.width - size.width * scale) / 2, (canvas.height - size.height * scale) / 2)
        }
    }
}
