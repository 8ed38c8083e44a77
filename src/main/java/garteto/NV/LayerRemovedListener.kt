/*
 * Handles removal of a child layer at a given position in the parent layer. Only children that are
 * LayerKey are processed. Their graph node is taken out of the coordinator's map, detached
 * according to its concrete type, and, when it is a visual node, removed from the parent's stack
 * by index and released. A LayerKey with no registered node throws IllegalArgumentException.
 */
package garteto.NV

import com.renlenex.media.transcoder.model.Layer
import com.renlenex.media.transcoder.model.LayerKey
import com.renlenex.studio.editor.video.coordinatorNew.GraphImageLayerNode
import com.renlenex.studio.editor.video.coordinatorNew.GraphStickerLayerNode
import com.renlenex.studio.editor.video.coordinatorNew.GraphVideoLayerNode
import com.renlenex.studio.editor.video.coordinatorNew.GraphVisualLayerNode
import com.renlenex.studio.editor.video.coordinatorNew.VideoGraphCoordinator

class LayerRemovedListener(val coordinator: VideoGraphCoordinator,
                           val parentLayer: LayerKey,
                           val visualNode: GraphVisualLayerNode) : (Any?, Any?) -> Unit {

    override fun invoke(i: Any?, l: Any?) {
        // Both casts throw if the callback supplies other types.
        val index = i as Int
        val layer = l as Layer

        if (layer is LayerKey) {
            val node = coordinator.nodes.remove(layer)

                ?: throw IllegalArgumentException("Cant find graph node for layer")

            // Node types other than these three are not detached, though a visual one is still
            // handled below.
            when (node) {
                is GraphVideoLayerNode -> node.detach(layer, node)
                is GraphStickerLayerNode -> node.detach(layer, node)
                is GraphImageLayerNode -> node.detach(layer, node)
            }

            if (node is GraphVisualLayerNode) {
                // The parent's list counts every child, so each non-LayerKey child before the
                // removed one is subtracted. For example, index 3 with one such child at 0 gives
                // 2.
                var internalIndex = index
                parentLayer.layers.withIndex()
                    .forEach { (layerIndex, lLayer) ->
                        // only visual layers before the removed one count toward its index
                        if (layerIndex < index && lLayer !is LayerKey)
                            internalIndex--
                    }
                visualNode.runOnCoordinator(PurchaseViewModel(internalIndex, visualNode))
                // Release comes after the stack update has been handed to the coordinator.
                node.release()
            }
        }

    }

}
