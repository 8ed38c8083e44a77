package garteto.dK

import com.renlenex.picore.RXGraph
import com.renlenex.picore.runtime.Device
import com.renlenex.picore.runtime.RType
import com.renlenex.picore.x.RXNode
import com.renlenex.picore.x.RXValue

/** Nodes that choose between two values of the graph. */
object ConditionalNodeFactory {
    /** [ifTrue] while [condition] (a Boolean value) is not false, else [ifFalse]; named [name], else after the caller. */
    fun select(flags: Int, ifTrue: RXValue, ifFalse: RXValue, name: String?, condition: RXValue?): RXValue =
        RXGraph.Factory.createNode(
            name ?: RXNode.genName(Throwable().stackTrace[1]), "Select", 0L,
            arrayOf("a", "b", "condition"), listOf(ifTrue, ifFalse, condition), Device.Unspecified
        ).outputValue("output", RType.Image_RGBA_8888)
}
