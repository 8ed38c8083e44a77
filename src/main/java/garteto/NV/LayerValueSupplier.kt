/*
 * Produces a graph value for a video layer, chosen by kind. Kind 0 builds a Convert3Dto2D node
 * over the video node's points and returns its float-buffer output. Any other kind returns the
 * video rotation, converted to radians, through ChainCacheHelper.floatValue keyed "<id>_Rotation".
 */
package garteto.NV

import com.renlenex.media.transcoder.model.LayerKey
import com.renlenex.picore.RXGraph.Factory
import com.renlenex.picore.runtime.Device
import com.renlenex.picore.runtime.RType
import com.renlenex.picore.x.RXNode
import com.renlenex.studio.editor.video.coordinatorNew.GraphVideoLayerNode
import garteto.dK.ChainCacheHelper
import garteto.fH.VideoContents
import unnamed.HashCombiner
import kotlin.math.PI

class LayerValueSupplier(val videoNode: GraphVideoLayerNode, val layer: LayerKey, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val points = videoNode.points
                val s = "${layer.id}_Convert3Dto2D"
                Factory.createNode(
                    s ?: RXNode.genName(HashCombiner.currentStackTrace()[2]), "Convert3Dto2D",
                    -2959897792895833777L, arrayOf("points"), listOf(points), Device.Unspecified
                ).outputValue("points", RType.Buffer_Float)
            }
            else -> {
                // The cast throws if the node's contents value is not VideoContents.
                val degrees = (videoNode.videoContents.value as VideoContents).rotation
                // Degrees to radians; for example, 90 gives 90 * 3.1415927 / 180 ≈ 1.5708.
                val rotation = degrees * PI.toFloat() / 180
                ChainCacheHelper.floatValue("${layer.id}_Rotation", rotation, 4)
            }
        }
    }
}
