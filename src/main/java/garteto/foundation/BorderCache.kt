/*
 * Mutable holder for a bitmap, canvas, draw scope and path, all null until assigned. Data-class
 * equality compares all four.
 */
package garteto.foundation

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope

data class BorderCache(
    var imageBitmap: ImageBitmap? = null,
    var canvas: Canvas? = null,
    var canvasDrawScope: CanvasDrawScope? = null,
    var borderPath: Path? = null
)
