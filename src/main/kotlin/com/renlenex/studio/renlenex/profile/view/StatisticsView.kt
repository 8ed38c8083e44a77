/*
 * setValues stores the list and redraws; onDraw scales each bar against the largest value.
 */
package com.renlenex.studio.renlenex.profile.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A bar chart of the dashboard's values, scaled to the highest one. */
class StatisticsView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var values: List<Float> = emptyList()
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x5B, 0x3C, 0xF0) }

    fun setValues(values: List<Float>) {
        this.values = values
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // An empty list, or a largest value of zero or less, draws nothing.
        val max = values.maxOrNull()?.takeIf { it > 0f } ?: return
        val barWidth = width.toFloat() / values.size
        // Each bar takes the middle half of its slot: [2, 4] at 200×100 px spans 25–75 from y 50
        // and 125–175 from y 0.
        values.forEachIndexed { i, value ->
            canvas.drawRect(i * barWidth + barWidth / 4, height * (1 - value / max), (i + 1) * barWidth - barWidth / 4, height.toFloat(), paint)
        }
    }
}
