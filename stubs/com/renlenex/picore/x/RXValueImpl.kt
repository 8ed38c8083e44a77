// Stand-in for the picture renderer's computed value (the renderer is not rebuilt): a value of the graph that is
// worked out from the values that it reads when it is evaluated, and the graph that it is bound to.
package com.renlenex.picore.x

class RXValueImpl(val name: String, private val compute: () -> Any?) : RXValue() {
    var graphId: Long = 0
        private set

    fun bindGraph(id: Long) {
        graphId = id
    }

    override fun evaluate(): Any? = compute()
}
