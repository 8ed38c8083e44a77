package garteto.B0

import com.renlenex.picore.RXGraph
import com.renlenex.picore.runtime.Device
import com.renlenex.picore.runtime.RType
import com.renlenex.picore.x.RXNode
import com.renlenex.picore.x.RXValue

/** Image values of the graph in the RGBA form that blending reads. */
object ImageConverter {
    /**
     * The node is named after the caller's stack frame (index 1, the caller of convert). The
     * output is read as RGBA_8888.
     */
    fun convert(image: RXValue): RXValue =
        RXGraph.Factory.createNode(
            RXNode.genName(Throwable().stackTrace[1]), "ConvertToRGBA", 0L, arrayOf("image"), listOf(image), Device.Unspecified
        ).outputValue("output", RType.Image_RGBA_8888)
}
