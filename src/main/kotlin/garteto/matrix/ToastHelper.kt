package garteto.matrix

import android.graphics.Matrix
import com.ixmebex.studio.impl.common.entity.MatrixData

/** Matrix helpers of the beautify tools' canvases. */
object ToastHelper {
    /** Puts [matrix]'s scale and translation into [data]. */
    fun fillMatrixData(matrix: Matrix, data: MatrixData) {
        // Only X scale is kept; a Y scale or rotation in the matrix is dropped.
        val values = FloatArray(9).also(matrix::getValues)
        data.scale = values[Matrix.MSCALE_X]
        data.dx = values[Matrix.MTRANS_X]
        data.dy = values[Matrix.MTRANS_Y]
    }
}
