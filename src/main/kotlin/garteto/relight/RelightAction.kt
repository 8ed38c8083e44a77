package garteto.relight

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.ixmebex.studio.impl.relight.RelightFragment

/**
 * Draws relight's light over its image: a ring at the light's point with the light's radius (the share of the
 * [width] x [height] image's shorter side that the view model lights), kept inside the image's [bounds].
 */
class RelightAction(private val fragment: RelightFragment, private val bounds: Rect, private val width: Int, private val height: Int) : (Canvas) -> Unit {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }

    override fun invoke(canvas: Canvas) {
        val face = fragment.viewModel.face
        // Nothing is drawn until the light has a point and the overlay drawer is bound.
        val point = face.point ?: return
        val matrix = fragment.binding?.overlayDrawer?.transformationMatrix ?: return
        // save and restore keep the matrix and clip out of later drawing.
        canvas.save()
        canvas.concat(matrix)
        canvas.clipRect(bounds)
        // Divided by the matrix's x scale so the ring stays 3 px wide on screen; at scale 2 the
        // stroke is 1.5.
        paint.strokeWidth = 3f / FloatArray(9).also(matrix::getValues)[0]
        // face.size is a percentage: on a 1000 x 800 image, size 25 gives radius 200.
        canvas.drawCircle(point.x, point.y, minOf(width, height) * face.size / 100f, paint)
        canvas.restore()
    }
}
