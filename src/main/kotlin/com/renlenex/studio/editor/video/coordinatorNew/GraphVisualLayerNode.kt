package com.renlenex.studio.editor.video.coordinatorNew

import android.graphics.Bitmap
import com.renlenex.media.transcoder.model.Layer
import com.renlenex.picore.RXGraph
import com.renlenex.picore.runtime.Device
import com.renlenex.picore.runtime.RType
import com.renlenex.picore.x.RXConstant
import com.renlenex.picore.x.RXValue
import garteto.NV.BaseLayerNode
import garteto.NV.LayerContentsSupplier
import garteto.NV.LayerPropertyUpdater
import garteto.contents.LayerContents

/**
 * The graph node of a visual layer: its picture ([base]) with the images of the layers it holds blended over it one
 * by one ([layerImages], the top one last) as its [outputImage]; and how it is blended itself: its transformation,
 * blend mode, opacity, and whether it is shown.
 */
open class GraphVisualLayerNode(
    val visualLayer: Layer,
    coordinator: VideoGraphCoordinator,
    private val base: RXValue = RXConstant<Bitmap?>(null)
) : BaseLayerNode<Layer>(visualLayer, coordinator) {
    class TransformHolder(val values: RXConstant<FloatArray>, val matrix: RXConstant<FloatArray>, val update: () -> Unit)

    val layerImages = mutableListOf<RXValue>()

    /**
     * The node is named by the layer id plus "_Output", and its only input is the base picture.
     */
    private val output = RXGraph.Factory.createNode(
        "${visualLayer.id}_Output", "Output", 0L, arrayOf("image"), listOf(base), Device.Unspecified
    ).outputValue("output", RType.Image_RGBA_8888)

    val transformHolder: Lazy<TransformHolder> = lazy {
        /**
         * A 4×4 identity in OpenGL's column-major layout, so an untransformed layer is drawn as it
         * is. The values array holds a 3×3 matrix.
         */
        val identity = FloatArray(16).also { android.opengl.Matrix.setIdentityM(it, 0) }
        TransformHolder(RXConstant(FloatArray(9)), RXConstant(identity), coordinator::requestRender)
    }
    val transformation: Lazy<RXValue?> = lazy { transformHolder.value.matrix }
    val blendMode: Lazy<RXValue> = lazy { RXConstant(visualLayer.blendMode) }
    val opacity = lazy(LayerContentsSupplier(visualLayer, 1))
    val condition: Lazy<RXValue?> = lazy { RXConstant(visualLayer.contents.visible) }

    private val visibleUpdater = LayerPropertyUpdater(0, this)
    private val transformUpdater = LayerPropertyUpdater(1, this)

    init {
        // These observers are added at construction. detach must be called with this same layer to
        // remove them, or they keep updating this node.
        visualLayer.contents.observers.addChangeObserver(LayerContents::visible, visibleUpdater)
        visualLayer.contents.observers.addChangeObserver(LayerContents::transform, transformUpdater)
        // A transform that is already present is applied at once, so the layer starts placed by it
        // instead of waiting for a change.
        visualLayer.contents.transform?.let { transformUpdater(null, it) }
    }

    fun baseImage(): RXValue = base

    fun outputImage(): RXValue = output

    /** Places the layer's picture by [matrix], as a change of its contents' transform would. */
    protected fun place(matrix: android.graphics.Matrix) = transformUpdater(null, matrix)

    /** The node stops following [layer]'s contents. */
    open fun detach(layer: Layer, node: GraphVisualLayerNode) {
        layer.contents.observers.removeChangeObserver(LayerContents::visible, visibleUpdater)
        layer.contents.observers.removeChangeObserver(LayerContents::transform, transformUpdater)
    }

    /**
     * Only forgets the held layer images. The observers stay until detach is called.
     */
    open fun release() = layerImages.clear()
}
