package garteto.NV

import com.renlenex.studio.editor.video.coordinatorNew.GraphVisualLayerNode

/** Takes the blended image at [index] out of [node]'s layers: what read it reads the image below it from now on. */
class PurchaseViewModel(val index: Int, val node: GraphVisualLayerNode) : () -> Unit {
    override fun invoke() {
        // Removal comes first, so index - 1 refers to the remaining list.
        val removed = node.layerImages.removeAt(index)
        // For index 0 the base image is used. For example, with [a, b, c] and index 1, b's readers
        // read a from now on.
        val below = if (index - 1 in node.layerImages.indices) node.layerImages[index - 1] else node.baseImage()
        removed.consumers().forEach { it.setInput(it.inputNameOf(removed), below) }
    }
}
