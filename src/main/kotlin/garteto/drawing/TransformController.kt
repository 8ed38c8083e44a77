package garteto.drawing

import android.graphics.Matrix

/** The drawing's transform: flips and quarter turns about the canvas centre ([width] by [height]). */
class TransformController(private val width: Float, private val height: Float) {
    val matrix = Matrix()

    /**
     * Steps are post-applied in call order about the centre; for example, a 100x50 canvas pivots
     * at (50, 25).
     */
    fun flipHorizontal() {
        matrix.postScale(-1f, 1f, width / 2, height / 2)
    }

    fun flipVertical() {
        matrix.postScale(1f, -1f, width / 2, height / 2)
    }

    fun rotateLeft() {
        matrix.postRotate(-90f, width / 2, height / 2)
    }

    fun rotateRight() {
        matrix.postRotate(90f, width / 2, height / 2)
    }
}
