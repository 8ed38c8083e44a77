// Stand-in for the native picture renderer's node graph (the renderer is not rebuilt): a node is evaluated when its
// output is read; the "WrinkleFix" node smooths its input under its mask fully, by the plain box blur of SmoothRenderer.
package com.renlenex.picore

import com.renlenex.picore.rendering.SmoothRenderer
import com.renlenex.picore.runtime.Device
import com.renlenex.picore.runtime.RType
import garteto.values.ImageValue
import garteto.values.MaskValue

class RXGraph {
    object Factory {
        fun node(group: String, name: String, id: Long, inputNames: Array<String>, inputs: List<Any>, device: Device): Node = Node(name, inputNames.zip(inputs).toMap())
    }

    class Node(private val name: String, private val inputs: Map<String, Any>) {
        fun outputValue(output: String, type: RType): Output = Output(this)

        fun evaluate(): android.graphics.Bitmap {
            val input = (inputs["input"] as ImageValue).image()
            check(name == "WrinkleFix") { "No node $name" }
            val mask = (inputs["mask"] as MaskValue).buffer().toAlphaBitmap()
            return SmoothRenderer.render(input, 100, android.graphics.Bitmap.createScaledBitmap(mask, input.width, input.height, true))
        }
    }

    class Output(private val node: Node) {
        fun asImpl(): ImageValue = ImageValue.of { node.evaluate() }
    }
}
