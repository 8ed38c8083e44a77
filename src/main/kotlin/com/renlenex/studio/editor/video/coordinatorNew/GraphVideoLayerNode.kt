package com.renlenex.studio.editor.video.coordinatorNew

import com.renlenex.media.transcoder.model.Layer
import com.renlenex.picore.x.RXConstant
import garteto.NV.LayerContentsSupplier
import garteto.NV.LayerValueSupplier
import garteto.NV.TransformedSurface

/**
 * The graph node of a video layer: the frames that its decoder draws into [surface] are its picture; its corner
 * points (x, y, z each) give the 2D points of its quad, its contents its rotation.
 */
class GraphVideoLayerNode(layer: Layer, coordinator: VideoGraphCoordinator, val surface: TransformedSurface = TransformedSurface(coordinator.session)) :
    GraphVisualLayerNode(layer, coordinator, surface.image) {
    /**
     * Twelve floats: the four corners, with x, y and z for each.
     */
    val points = RXConstant(FloatArray(12))
    val videoContents = lazy(LayerContentsSupplier(layer, 0))
    val points2D = lazy(LayerValueSupplier(this, layer, 0))
    val rotation = lazy(LayerValueSupplier(this, layer, 1))

    init {
        surface.listener = object : TransformedSurface.FrameListener {
            override fun onSurfaceUpdated(surface: TransformedSurface) {
                // The transform is updated before a render is requested, so the next frame is
                // drawn with it.
                surface.updateTransform()
                coordinator.requestRender()
            }
        }
    }

    override fun release() {
        // The listener is cleared before the surface is released, so a late frame cannot request a
        // render through this node.
        surface.listener = null
        surface.surface.release()
        super.release()
    }
}
