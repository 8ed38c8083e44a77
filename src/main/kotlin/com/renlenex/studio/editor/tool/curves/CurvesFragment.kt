package com.renlenex.studio.editor.tool.curves

import android.graphics.PointF
import androidx.fragment.app.Fragment

/** The curves tool: [applyCurves] turns the curve's points (0..255 on both axes) into a tone lookup table. */
class CurvesFragment : Fragment() {
    var points: List<PointF> = listOf(PointF(0f, 0f), PointF(255f, 255f))
    var lookup: IntArray? = null
        private set

    fun applyCurves() {
        // Sorted first, so points may be given in any order.
        val sorted = points.sortedBy { it.x }
        lookup = IntArray(256) { x ->
            val right = sorted.indexOfFirst { it.x >= x }.let { if (it < 0) sorted.lastIndex else it }
            val b = sorted[right]
            val a = sorted[maxOf(0, right - 1)]
            // Points sharing an x give t 0, avoiding a division by zero. With (0,0) and (255,255),
            // x 100 maps to 100.
            val t = if (b.x > a.x) ((x - a.x) / (b.x - a.x)).coerceAtMost(1f) else 0f
            (a.y + (b.y - a.y) * t).toInt().coerceIn(0, 255)
        }
    }
}
