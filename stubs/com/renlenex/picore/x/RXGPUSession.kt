// Stand-in for the picture renderer's GPU session and its camera/video surface (the renderer and the GPU are not
// rebuilt): the session runs posted work on the thread that made it; the surface provider gives a SurfaceTexture and its
// Surface for a decoder or camera to draw into, and an image value for the frames.
package com.renlenex.picore.x

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.renlenex.picore.x.value.virtual.RXVirtualImageRGBA8

class RXGPUSession {
    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())

    val threadId: Long = handler.looper.thread.id

    fun post(task: Runnable) {
        handler.post(task)
    }

    fun createProcessor(window: Window, input: garteto.values.ImageValue) = RXProcessor(this, window, input)
}

class SurfaceProvider(val session: RXGPUSession) {
    val surfaceTexture = SurfaceTexture(0)
    val surface = Surface(surfaceTexture)
    val image = RXVirtualImageRGBA8()
}
