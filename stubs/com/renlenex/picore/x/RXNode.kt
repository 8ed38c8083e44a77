// Stand-in for the picture renderer's node graph (the renderer is not rebuilt): values and nodes that are worked out
// on Android bitmaps and plain arrays when an output is read; each node reads its named inputs and runs its kernel
// (RXGraph.kernels).
package com.renlenex.picore.x

import com.renlenex.picore.RXGraph
import com.renlenex.picore.runtime.RType
import garteto.values.ImageSlot
import java.util.concurrent.atomic.AtomicLong

/** A value of the graph, and the nodes that read it. */
abstract class RXValue {
    internal val readers = mutableListOf<RXNode>()

    /** The value that this one stands for (itself, unless it is virtual). */
    open fun realValue(): RXValue = this

    fun consumers(): List<RXNode> = readers.toList()

    abstract fun evaluate(): Any?
}

/** A value set from outside the graph. */
open class RXConstant<T>(var value: T) : RXValue() {
    override fun evaluate(): Any? = value
}

/** The output [name] of [node]. */
class RXOutput(val node: RXNode, val name: String, val type: RType) : RXValue() {
    override fun evaluate(): Any? = node.evaluate()[name]
}

class RXNode(val name: String, val kernel: String, inputNames: Array<String>, inputValues: List<Any?>) {
    private val inputs = LinkedHashMap<String, Any?>()

    init {
        inputNames.forEachIndexed { i, input -> setInput(input, inputValues[i]) }
    }

    /** Reads [value] (a graph value or a plain one) as its input [input] from now on. */
    fun setInput(input: String, value: Any?) {
        (inputs[input] as? RXValue)?.readers?.remove(this)
        inputs[input] = value
        (value as? RXValue)?.readers?.add(this)
    }

    /** Reads [buffer]'s bitmap as its input "image" from now on. */
    fun setImageBuffer(buffer: com.renlenex.picore.jninative.imageing.image.ImageBufferARGB8888) = setInput("image", buffer.bitmap)

    fun inputNameOf(value: RXValue): String = inputs.entries.first { it.value === value }.key

    fun outputValue(output: String, type: RType): RXValue = RXOutput(this, output, type)

    private val values = HashMap<String, ImageSlot>()

    /** The node's image value [name], given from outside or by an effect's run. */
    fun getValue(name: String, type: RType): ImageSlot = values.getOrPut(name) { ImageSlot() }

    fun evaluate(): Map<String, Any?> =
        RXGraph.kernels.getValue(kernel)(inputs.mapValues { (_, v) -> if (v is RXValue) v.evaluate() else v })

    companion object {
        private val count = AtomicLong()

        /** A name of its own for a node built at [frame]. */
        fun genName(frame: StackTraceElement): String = "${frame.className}.${frame.methodName}#${count.incrementAndGet()}"
    }
}
