package com.renlenex.studio.editor.video.coordinatorNew

import android.graphics.PointF
import com.renlenex.media.transcoder.model.Layer
import garteto.contents.LayerContents

/** The preview graph's node of an image layer: it keeps the layer's corner points and image source in step with its contents. */
class GraphImageLayerNode(val layer: Layer) {
    var points: List<PointF> = emptyList()
        private set
    var source: String? = null
        private set

    @Suppress("UNCHECKED_CAST")
    val pointsListener: (Any?) -> Unit = { points = it as List<PointF> }
    val sourceListener: (Any?) -> Unit = { source = it as String? }

    init {
        ContentObserverBinder(this)(null, layer.contents)
    }

    /** The layer shows [contents] from now on; the node follows them instead of the old ones. */
    fun setContents(contents: LayerContents) {
        ContentObserverBinder(this)(layer.contents, contents)
        layer.contents = contents
    }
}
