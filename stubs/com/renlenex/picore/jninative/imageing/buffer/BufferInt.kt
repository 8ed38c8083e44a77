// Stand-in for the native renderer's int buffer (the renderer is not rebuilt): a plain int array.
package com.renlenex.picore.jninative.imageing.buffer

class BufferInt(values: List<Int>) {
    private var data = values.toIntArray()

    fun values(): IntArray = data

    fun setValues(values: IntArray) {
        data = values.copyOf()
    }
}
