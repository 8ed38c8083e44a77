package com.renlenex.studio.editor.video.coordinatorNew

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import com.renlenex.media.transcoder.model.Layer
import com.renlenex.picore.x.RXConstant
import com.renlenex.studio.editor.video.modelnew.ImageContents
import garteto.contents.LayerContents

/**
 * The preview graph's node of an image layer: it keeps the layer's corner points and image source in step with its
 * contents, the image of the source as its picture, placed with its corners on the points.
 */
class GraphImageLayerNode(layer: Layer, coordinator: VideoGraphCoordinator) :
    GraphVisualLayerNode(layer, coordinator, RXConstant<Bitmap?>(null)) {
    var points: List<PointF> = emptyList()
        private set
    var source: String? = null
        private set

    @Suppress("UNCHECKED_CAST")
    val pointsListener: (Any?) -> Unit = { points = it as List<PointF>; placeImage() }
    @Suppress("UNCHECKED_CAST")
    val sourceListener: (Any?) -> Unit = {
        source = it as String?
        (baseImage() as RXConstant<Bitmap?>).value = source?.let(coordinator.images)
        placeImage()
    }

    init {
        // Null stands for no earlier contents, so there is nothing to stop following.
        ContentObserverBinder(this)(null, layer.contents)
    }

    /** The layer shows [contents] from now on; the node follows them instead of the old ones. */
    fun setContents(contents: LayerContents) {
        // Rebinding runs before the layer's contents are replaced, while the old contents are
        // still at hand.
        ContentObserverBinder(this)(visualLayer.contents, contents)
        visualLayer.contents = contents
    }

    override fun detach(layer: Layer, node: GraphVisualLayerNode) {
        layer.contents.removeObserver(ImageContents::points, pointsListener)
        layer.contents.removeObserver(ImageContents::source, sourceListener)
        super.detach(layer, node)
    }

    private fun placeImage() {
        val image = baseImage().evaluate() as Bitmap? ?: return
        // Exactly four corners are needed. Any other count leaves the last placement as it was.
        if (points.size != 4) return
        val w = image.width.toFloat()
        val h = image.height.toFloat()
        val matrix = Matrix()
        // Maps the image's corners, clockwise from the top left, onto the four points. For a
        // 100×50 image, (100, 0) goes to points[1] and (100, 50) goes to points[2].
        matrix.setPolyToPoly(floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h), 0, points.flatMap { listOf(it.x, it.y) }.toFloatArray(), 0, 4)
        place(matrix)
    }
}
