/*
 * Composites a target layer's image over the image beneath a given position in a source node's
 * layer stack, then splices the result into that stack. The lower image is turned into RGBA and
 * feeds a Quad node together with the target's output image, mapped blend mode, optional transform
 * and optional opacity. The Quad result passes through a conditional select on the target's
 * condition. Readers of the lower image are rewired to that output before it is inserted.
 */
package garteto.NV

import com.renlenex.picore.RXGraph.Factory
import com.renlenex.picore.runtime.Device
import com.renlenex.picore.runtime.RType
import com.renlenex.picore.x.RXNode
import com.renlenex.studio.editor.video.coordinatorNew.GraphVisualLayerNode
import garteto.B0.ImageConverter
import garteto.dK.ConditionalNodeFactory
import unnamed.HashCombiner

class LayerBlendNodeBuilder(
        val sourceNode: GraphVisualLayerNode,
        val index: Int,
        val targetNode: GraphVisualLayerNode) : () -> Unit {

    override fun invoke() {
        val overLayers = sourceNode.layerImages
        // When index - 1 is not a valid position, as for index 0, the base image is the bottom;
        // for example, index 2 reads overLayers[1].
        val bottomLayer =
            if (index - 1 in overLayers.indices) overLayers[index - 1]
            else sourceNode.baseImage()

        // nodes that read the bottom layer are switched to the blended image below
        val changeListeners = bottomLayer.realValue().consumers()

        val device = Device.Unspecified
        // The bottom image is converted to RGBA 8888 so it can serve as the Quad's "dst" input,
        // and the node is named from a caller stack frame.
        var bottomNode = Factory.createNode(
            RXNode.genName(HashCombiner.currentStackTrace()[2]), "ConvertToRGBA", -5381346246812455988L,
            arrayOf("image"), listOf(bottomLayer), device
        ).outputValue("output", RType.Image_RGBA_8888)
        val over = targetNode.outputImage()

        val transformation = targetNode.transformation.value
        // The target's blend mode goes through a MapBlendMode node, which yields the Int that the
        // Quad's blend_mode input takes.
        val blendMode = Factory.createNode(
            RXNode.genName(Throwable().stackTrace[2]), "MapBlendMode", -7321567488896351522L,
            arrayOf("input"), listOf(targetNode.blendMode.value), device
        ).outputValue("output", RType.Int)
        val opacity = targetNode.opacity.value

        // The Quad is named from the two layer ids, for example "a_b" for source a and target b,
        // so each pair gets its own name.
        val key = "${sourceNode.layer.id}_${targetNode.layer.id}"

        // Each Triple is (include, input name, value), and null transformation or opacity entries
        // are dropped so names and values stay aligned; with no transform the keys are dst, image,
        // blend_mode, opacity.
        val list = listOf(
            Triple(true, "dst", bottomNode),
            Triple(true, "image", over),
            Triple(transformation != null, "transformation_matrix", transformation),
            Triple(true, "blend_mode", blendMode),
            Triple(opacity != null, "opacity", opacity)
        ).filter { it.first }

        val keys = list.map { it.second }.toTypedArray()
        val values = list.map { it.third }

        val quad = Factory.createNode(key, "Quad", -8753732024293835575L, keys, values, device)
            .outputValue("res", RType.Image_RGBA_8888)
        // Selects between the converted Quad output and the unblended bottomLayer according to the
        // target's condition value.
        val blended = ConditionalNodeFactory.select(
            24,
            ImageConverter.convert(quad),
            bottomLayer,
            null,
            targetNode.condition.value
        )
        // Each reader's input slot that held bottomLayer is pointed at blended, so downstream
        // nodes see the composite.
        changeListeners.forEach { it.setInput(it.inputNameOf(bottomLayer), blended) }
        // Insertion shifts later entries up by one position.
        overLayers.add(index, blended)
    }

}
