// Stand-in for the picture renderer's output window and the GPU processor that draws into it (the renderer and the
// GPU are not rebuilt): the window keeps the last frame drawn into it; a processor draws its input image there.
package com.renlenex.picore.x

import android.graphics.Bitmap
import garteto.values.ImageValue

class Window {
    var frame: Bitmap? = null
}

class RXProcessor(private val session: RXGPUSession, private val window: Window, private val input: ImageValue) {
    /** Draws the input into the window on the session's thread; true once that is posted. */
    fun start(): Boolean {
        session.post { window.frame = input.image() }
        return true
    }
}
