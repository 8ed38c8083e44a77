package garteto.transform

import android.graphics.Matrix

/**
 * Each call returns a new Matrix, so a caller may change it freely.
 */
object TransformFactory {
    /** The transformation that moves by [dx], [dy] (none when not given); [flags] are the renderer's. */
    fun createDefault(dx: Float?, dy: Float?, flags: Int): Matrix = Matrix().apply { setTranslate(dx ?: 0f, dy ?: 0f) }
}
