// Stand-in for the picture renderer's computed value (the renderer is not rebuilt): a value of the graph that is
// worked out from the values that it reads when it is evaluated; binding it to a graph changes nothing here.
package com.renlenex.picore.x

class RXValueImpl(val name: String, private val compute: () -> Any?) : RXValue() {
    fun bindGraph(id: Long) {}

    override fun evaluate(): Any? = compute()
}
