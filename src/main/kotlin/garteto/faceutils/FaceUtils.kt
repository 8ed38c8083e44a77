package garteto.faceutils

import android.graphics.Path
import android.graphics.PointF
import garteto.facedetection.FaceDetection
import garteto.tooldata.FaceContent
import garteto.tooldata.FaceItemHolder

/** Where the lips of a face are: across the middle of its lower quarter, two fifths of its width wide. */
fun FaceDetection.lipCenter(): PointF = PointF(bounds.centerX(), bounds.top + bounds.height() * 0.78f)

/**
 * Both lips share the corners' line through lipCenter; only the sign of depth differs.
 */
private fun FaceDetection.lipPath(lower: Boolean): Path {
    val center = lipCenter()
    val halfWidth = bounds.width() * 0.2f
    // For a face 200 px tall, depth is 10 and the control point is 20 px off, so the curve bulges
    // 10 px from the corners' line.
    val depth = bounds.height() * 0.05f * if (lower) 1 else -1
    return Path().apply {
        moveTo(center.x - halfWidth, center.y)
        quadTo(center.x, center.y + 2 * depth, center.x + halfWidth, center.y)
        close()
    }
}

fun FaceDetection.getUpperLipPath(): Path = lipPath(false)

fun FaceDetection.getLowerLipPath(): Path = lipPath(true)

/** The slider values of one more face: each of the content's tools at its start value. */
fun FaceContent.createFaceItemHolder(): FaceItemHolder = FaceItemHolder(LinkedHashMap(tools.associateWith { startValue }))
