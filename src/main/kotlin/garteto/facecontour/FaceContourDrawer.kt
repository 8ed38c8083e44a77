package garteto.facecontour

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.ixmebex.studio.impl.common.entity.MatrixData
import garteto.faceregion.FaceRegion

/** Draws the contours of the faces, on a preview of [width]×[height] that stands on the screen as [matrixData] says. */
class FaceContourDrawer(val matrixData: MatrixData, private val regions: List<FaceRegion>, val width: Int, val height: Int) {
    /**
     * A 2 px white outline with no fill, so the face stays visible underneath.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f
    }

    /** [image] with the contour of the face at [selected]: its bounds and its lips. */
    fun draw(image: Bitmap, selected: Int): Bitmap {
        // An index with no face returns the input bitmap itself, not a copy.
        val region = regions.getOrNull(selected) ?: return image
        // Drawing goes on a mutable ARGB_8888 copy, so the caller's bitmap is left unchanged.
        return image.copy(Bitmap.Config.ARGB_8888, true).also {
            Canvas(it).apply {
                drawRect(region.bounds, paint)
                drawPath(region.upperLipPath, paint)
                drawPath(region.lowerLipPath, paint)
            }
        }
    }
}
