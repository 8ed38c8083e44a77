package garteto.brush

import android.graphics.Canvas
import android.graphics.RectF
import com.renlenex.studio.brushlib.brush.TextureBrush

/** One step of a texture stroke: the brush, the stroke's length before and after it, where to draw and what it dirtied. */
class TextureStrokeParams(
    val brush: TextureBrush,
    val fromLength: Float,
    val dirtyRect: RectF,
    val toLength: Float,
    val canvas: Canvas,
    val bitmapWidth: Int,
)
