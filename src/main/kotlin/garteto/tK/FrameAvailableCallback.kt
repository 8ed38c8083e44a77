package garteto.tK

import android.graphics.SurfaceTexture

/** Runs [onFrame] for each new frame of the surface of [owner]. */
class FrameAvailableCallback(val onFrame: () -> Unit, val owner: Any) : SurfaceTexture.OnFrameAvailableListener {
    /**
     * SurfaceTexture may call this on any thread, so onFrame must not assume the main thread.
     */
    override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) = onFrame()
}
