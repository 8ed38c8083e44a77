package garteto.drawing

import android.graphics.Paint

/** The paint that a shape is drawn with: filled, smooth-edged, in one colour. */
class ShapeDrawer(color: Int) {
    /**
     * The style stays Paint's default, FILL; the alpha byte of the colour sets its opacity.
     */
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
}
