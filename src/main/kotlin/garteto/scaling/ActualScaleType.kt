/*
 * A Fresco scale type that scales the image evenly by the larger axis factor and centres it in the
 * parent rect.
 */
package garteto.scaling

import android.graphics.Matrix
import android.graphics.Rect
import com.facebook.drawee.drawable.ScalingUtils

/** Fills the thumbnail's bounds with the image, cropping what overflows, centred. */
class ActualScaleType : ScalingUtils.AbstractScaleType() {
    override fun getTransformImpl(
        outTransform: Matrix, parentRect: Rect, childWidth: Int, childHeight: Int,
        focusX: Float, focusY: Float, scaleX: Float, scaleY: Float,
    ) {
        // The larger factor covers both axes. For example, scaleX 2 and scaleY 1.5 give 2, so the
        // height overflows and is cropped.
        val scale = maxOf(scaleX, scaleY)
        outTransform.setScale(scale, scale)
        // Centres the scaled child. For a parent 100 wide and a child 60 wide at scale 2, the x
        // offset is (100-120)*0.5+0.5 = -9.5.
        outTransform.postTranslate(
            parentRect.left + (parentRect.width() - childWidth * scale) * 0.5f + 0.5f,
            parentRect.top + (parentRect.height() - childHeight * scale) * 0.5f + 0.5f,
        )
    }
}
