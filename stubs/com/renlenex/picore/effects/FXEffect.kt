// Stand-in for the native picture renderer's effect node (the renderer is not rebuilt): a node that reads its input
// image from wherever it is wired and renders it through a plain bitmap operation; with none it passes it through.
package com.renlenex.picore.effects

import android.graphics.Bitmap
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8

class FXEffect(private val render: (Bitmap) -> Bitmap = { it }) {
    /** Where the node reads its input image from. */
    var input: () -> RXVirtualImageARGB8? = { null }

    fun output(): RXVirtualImageARGB8? = input()?.let { RXVirtualImageARGB8(render(it.bitmap)) }

    /** The node reads its input [name] (its only one, the image) from [value]. */
    fun setInput(name: String, value: () -> RXVirtualImageARGB8?) {
        input = value
    }

    /** The node's output, read whenever it is asked for. */
    fun outputValue(): () -> RXVirtualImageARGB8? = ::output
}
