/*
 * Wraps a SurfaceProvider so a producer can draw into its Surface while the GPU session sees the
 * frames as an RGBA image. Each frame-available event from the surface texture calls the current
 * listener, if one is set, with this object. updateTransform reads the texture's transform matrix
 * and combines it with a fixed y-flip and scale. The result and its transpose are left in
 * matrices.
 */
package garteto.NV

import android.opengl.Matrix
import android.view.Surface
import com.renlenex.picore.x.RXGPUSession
import com.renlenex.picore.x.SurfaceProvider
import com.renlenex.picore.x.value.virtual.RXVirtualImageRGBA8
import garteto.tK.FrameAvailableCallback

/**
 * A class that provides a surface that can be used to draw a transformed image.
 *
 * @param session the [RXGPUSession] for rendering on the GPU.
 */
class TransformedSurface(session: RXGPUSession) {
    val surfaceProvider: SurfaceProvider
    val matrices = TransformMatrices()
    /**
     * Stays identity until updateTransform overwrites it with the texture's matrix.
     */
    val transformMatrix = FloatArray(16).apply { Matrix.setIdentityM(this, 0) }

    val image: RXVirtualImageRGBA8
    val surface: Surface

    /**
     * Read on every frame event, so it can be set or cleared at any time; while it is null, frames
     * are ignored.
     */
    var listener: FrameListener? = null

    init {
        surfaceProvider = SurfaceProvider(session).apply {
            // Passing null as the handler leaves callback delivery to the SurfaceTexture's default
            // thread.
            surfaceTexture.setOnFrameAvailableListener(
                FrameAvailableCallback({ listener?.onSurfaceUpdated(this@TransformedSurface) }, this),
                null
            )
        }
        image = surfaceProvider.image
        surface = surfaceProvider.surface
    }

    fun updateTransform() {
        // Overwrites transformMatrix, after which multiplyFlip recomputes every derived matrix
        // from it.
        surfaceProvider.surfaceTexture.getTransformMatrix(transformMatrix)
        matrices.multiplyFlip(transformMatrix)
    }


    /**
     * Holds precomputed flip and scale matrices plus output arrays that multiplyFlip overwrites on
     * every call, so results hold only until the next call.
     */
    class TransformMatrices {
        // scale matrix
        val scaleMatrix = FloatArray(16)
        // flip matrix
        val flipMatrix = FloatArray(16)
        // model * flip
        val tempMatrix = FloatArray(16)

        // base matrix, flip & scale
        val baseMatrix = FloatArray(16)

        // matrix for transformation
        val modelMatrix = FloatArray(16)
        /**
         * Transpose of modelMatrix, filled by multiplyFlip.
         */
        val transposedMatrix = FloatArray(16)

        init {
            // identity
            Matrix.setIdentityM(flipMatrix, 0)
            // flip by y
            Matrix.translateM(flipMatrix, 0, 0.5f, 0.5f, 0f)
            // Translating, flipping and translating back mirrors y about 0.5, so y maps to 1 - y;
            // for example, 0.2 becomes 0.8.
            Matrix.scaleM(flipMatrix, 0, 1f, -1f, 1f)
            Matrix.translateM(flipMatrix, 0, -0.5f, -0.5f, 0f)

            Matrix.setIdentityM(scaleMatrix, 0)
            // A z scale of 0 zeroes the z component and leaves x and y unchanged.
            Matrix.scaleM(scaleMatrix, 0, 1f, 1f, 0f)

            // baseMatrix is flip * scale, so the scale acts on a vector first.
            Matrix.multiplyMM(baseMatrix, 0, flipMatrix, 0, scaleMatrix, 0)
        }

        fun multiplyFlip(model: FloatArray) {
            // modelMatrix is base * model * flip, so a coordinate is flipped, then transformed by
            // the texture matrix, then scaled and flipped again.
            Matrix.multiplyMM(tempMatrix, 0, model, 0, flipMatrix, 0)
            Matrix.multiplyMM(modelMatrix, 0, baseMatrix, 0, tempMatrix, 0)
            Matrix.transposeM(transposedMatrix, 0, modelMatrix, 0)
        }

    }

    /**
     * Called once per frame-available event with the surface that received the frame.
     */
    interface FrameListener {
        fun onSurfaceUpdated(surface: TransformedSurface)
    }
}
