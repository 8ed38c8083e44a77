// Stand-in for the effects library's effect graph (the renderer is not rebuilt): a "source" node whose image is given
// and a "destination" node whose image the effect's session works out by the effect's bitmap operation, with the
// parameters' values as they were bound before the run; a cancelled run gives status 1, a failed one 2.
package com.renlenex.pieffects.effect

import android.graphics.Bitmap
import com.renlenex.picore.runtime.RType
import com.renlenex.picore.x.RXNode
import garteto.cancel.CancelListener

class RXEffect(private val render: (Bitmap, Map<String, Any?>) -> Bitmap) {
    class Parameter(val name: String, var value: Any?)

    val parameters = LinkedHashMap<String, Parameter>()
    private val bound = HashMap<String, Any?>()
    val nodes = listOf("source", "destination").associateWith { RXNode(it, "value", emptyArray(), emptyList()) }
    val session = Session()

    fun getParameter(name: String): Parameter = parameters.getValue(name)

    fun bindParameter(parameter: Parameter) {
        bound[parameter.name] = parameter.value
    }

    inner class Session {
        fun execute(node: RXNode, cancel: CancelListener): Int {
            if (cancel.isCancelled) return 1
            return try {
                val source = nodes.getValue("source").getValue("value", RType.Undefined).image()
                node.getValue("value", RType.Undefined).setImage(render(source, HashMap(bound)))
                if (cancel.isCancelled) 1 else 0
            } catch (e: Exception) {
                2
            }
        }
    }
}
