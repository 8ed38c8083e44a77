package garteto.subscription

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.graphics.ColorUtils
import com.renlenex.studio.brushlib.brush.TextureBrush
import com.renlenex.studio.brushlib.stroke.Stroke
import garteto.brush.TextureStrokeParams
import java.nio.ByteBuffer

/**
 * Renders a texture brush's stroke step (the name is the one that its caller gives it): dabs are laid along the
 * stroke every quarter of the brush size up to the stroke's new length; each dab paints the colour that the brush
 * carries and then picks up some of the layer's colour there, from the snapshot of the layer taken at the stroke's
 * start. The dirty rectangle becomes the dabs' bounds.
 */
object SubscriptionFlowLauncher {
    @JvmStatic
    fun launch(renderer: TextureBrush.Renderer, stroke: Stroke?, pixels: ByteBuffer?, params: TextureStrokeParams) {
        // With no stroke, no points or no pixels, nothing is drawn and the dirty rectangle keeps
        // its old value.
        val points = stroke?.points ?: return
        if (pixels == null || points.isEmpty()) return
        val brush = params.brush
        // Size 20 at scale 1 gives radius 10 and spacing 5; the floor of 1 keeps tiny brushes
        // advancing.
        val radius = brush.size * brush.scale / 2
        val spacing = maxOf(1f, radius / 2)
        // Four bytes per ARGB pixel: a 400-wide buffer of 480000 bytes gives 300 rows.
        val snapshot = Bitmap.createBitmap(params.bitmapWidth, pixels.capacity() / 4 / params.bitmapWidth, Bitmap.Config.ARGB_8888)
        // The duplicate has its own position, so the caller's buffer is not moved and the copy
        // starts at byte 0.
        snapshot.copyPixelsFromBuffer(pixels.duplicate().rewind())
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // An empty rectangle takes the first dab's bounds whole on union.
        params.dirtyRect.setEmpty()
        var segment = 0
        while (true) {
            // The sample index lives on the brush, so the next call resumes at the first dab not
            // yet drawn.
            val at = brush.sampleIndex * spacing
            if (at > params.toLength) break
            // Points must come in non-decreasing distance; the segment only moves forward.
            while (segment < points.size - 1 && points[segment + 1].distance < at) segment++
            val a = points[segment]
            // Past the last point, b is a, so the dab sits on the last point.
            val b = points.getOrElse(segment + 1) { a }
            // A zero-length segment gives t 0 instead of a division by zero.
            val t = if (b.distance > a.distance) (at - a.distance) / (b.distance - a.distance) else 0f
            val x = a.x + (b.x - a.x) * t
            val y = a.y + (b.y - a.y) * t
            // Reads the snapshot, not the canvas, so this call's dabs are never picked up;
            // coordinates are clamped to its edges.
            val under = snapshot.getPixel(x.toInt().coerceIn(0, snapshot.width - 1), y.toInt().coerceIn(0, snapshot.height - 1))
            // The first dab carries the layer's own colour.
            val carried = brush.lastSample ?: under
            paint.color = carried
            // Alpha 255 at strength 0.5 paints alpha 127.
            paint.alpha = (android.graphics.Color.alpha(carried) * renderer.strength).toInt()
            params.canvas.drawCircle(x, y, radius, paint)
            params.dirtyRect.union(RectF(x - radius, y - radius, x + radius, y + radius))
            // Strength 1 keeps the carried colour; lower strengths pick up more of the layer.
            brush.lastSample = ColorUtils.blendARGB(under, carried, renderer.strength)
            brush.sampleIndex++
        }
        snapshot.recycle()
    }
}
