/*
 * Applies a changed property of a visual layer node, with the branch chosen by kind. Kind 0 reads
 * old and new values as nullable Booleans and schedules a SetBooleanTask on the graph thread. Any
 * other kind reads the new value as an Android Matrix, copies it into the node's transform holder
 * and schedules the holder's update.
 */
package garteto.NV

import android.graphics.Matrix
import com.renlenex.studio.editor.video.coordinatorNew.GraphVisualLayerNode
import garteto.D4.SetBooleanTask
import garteto.eK.MatrixUtils

class LayerPropertyUpdater(val kind: Int, val visualNode: GraphVisualLayerNode) : (Any?, Any?) -> Unit {

    override fun invoke(old: Any?, new: Any?) {
        when (kind) {
            0 -> {
                val oldValue = old as Boolean?
                val value = new as Boolean?
                if (value != null && value != oldValue) {
                    visualNode.runOnGraphThread(SetBooleanTask(
                        9,
                        visualNode,
                        value
                    ))
                }
            }
            else -> {
                // The old value is not read here, and a null new matrix leaves the transform
                // unchanged.
                val matrix = new as Matrix?
                if (matrix != null) {
                    val node = visualNode.transformHolder.value as GraphVisualLayerNode.TransformHolder
                    val matrixValue = node.values
                    // getValues writes the matrix's nine values into the holder's array, and
                    // MatrixUtils.convert then fills the holder's matrix from them. Both writes
                    // happen before update is scheduled.
                    matrix.getValues(matrixValue.value)
                    MatrixUtils.convert(matrixValue.value, node.matrix.value)
                    visualNode.runOnGraphThread(node.update)
                }
            }
        }

    }

}
