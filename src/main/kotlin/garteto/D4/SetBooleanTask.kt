package garteto.D4

import com.renlenex.picore.x.RXConstant
import com.renlenex.studio.editor.video.coordinatorNew.GraphVisualLayerNode

/** Sets a flag of a layer's graph node; [case] 9: whether the layer is shown (its condition). */
class SetBooleanTask(val case: Int, val node: GraphVisualLayerNode, val value: Boolean) : () -> Unit {
    /**
     * The cast is unchecked. A condition that is not an RXConstant throws ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Any case other than 9 throws, and then no render is requested.
        when (case) {
            9 -> (node.condition.value as RXConstant<Boolean>).value = value
            else -> throw IllegalArgumentException("case $case")
        }
        // A render is requested after the change so that the new value shows.
        node.coordinator.requestRender()
    }
}
