/*
 * Draws its image and then, when borderPaint is set, draws a circle with that paint, centered on
 * the canvas with a radius of half the canvas width.
 */
package com.ixmebex.studio.impl.common.component.bottomBar.customView

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import garteto.drawing.ShapeDrawer

class CircleImageView(
    context: Context, attrSet: AttributeSet?
) : AppCompatImageView(context, attrSet, 0) {

    var borderPaint: ShapeDrawer? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        borderPaint?.let {
            canvas.drawCircle(
                (canvas.width / 2).toFloat(), (canvas.height / 2).toFloat(), (canvas.width / 2).toFloat(), it.paint
            )
        }
    }

}
