// Stand-in for the picture renderer's image view (the renderer is not rebuilt): a plain Android view in its own graph,
// whose shader node tiles the image by repeat counts; its background is an image value drawn as a bitmap.
package com.renlenex.picore.x

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import java.util.concurrent.atomic.AtomicLong

class RXImageView(context: Context) : View(context) {
    private val graph = graphs.incrementAndGet()

    /** How many times the image repeats along its shorter side. */
    var repeatCount: RXValue = RXConstant(1)

    val shaderNode = RXNode("shader", "Output", arrayOf("repeatCountVertical", "repeatCountHorizontal"), listOf(1, 1))

    fun graphId(): Long = graph

    fun setBackgroundImage(value: RXValue) {
        background = (value.evaluate() as Bitmap?)?.let { BitmapDrawable(resources, it) }
    }

    private companion object {
        val graphs = AtomicLong()
    }
}
