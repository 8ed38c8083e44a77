/*
 * Moves a visual layer's blended image from one stack position to another on a parent node.
 * Nothing happens when the indices are equal or when the coordinator has no visual node for the
 * layer. Otherwise PurchaseViewModel runs with fromIndex, then LayerBlendNodeBuilder inserts at
 * toIndex, both through runOnCoordinator and in that order.
 */
package garteto.NV

import com.renlenex.media.transcoder.model.LayerKey
import com.renlenex.studio.editor.video.coordinatorNew.GraphVisualLayerNode

class LayerAddTask(val fromIndex: Int,
                   val toIndex: Int,
                   val node: GraphVisualLayerNode,
                   val layer: LayerKey) : () -> Unit {

    override fun invoke() {
        if (fromIndex == toIndex)
            return
        val graphLayer = node.coordinator.findNode(layer) as? GraphVisualLayerNode
            ?: return

        node.runOnCoordinator(PurchaseViewModel(fromIndex, node))
        node.runOnCoordinator(LayerBlendNodeBuilder(node, toIndex, graphLayer))
    }
}
