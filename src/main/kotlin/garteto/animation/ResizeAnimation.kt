/*
 * Each frame rewrites a view's layout width and height, blending the fields' start and end values,
 * then asks for a new layout.
 */
package garteto.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/** Animates [view]'s layout size from the start width and height to the end ones. */
class ResizeAnimation : Animation() {
    @JvmField var view: View? = null
    @JvmField var startWidth = 0f
    @JvmField var endWidth = 0f
    @JvmField var startHeight = 0f
    @JvmField var endHeight = 0f

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val target = view ?: return
        // For example, a start of 100, an end of 300 and a time of 0.25 give 150 pixels, because
        // the fraction is truncated.
        target.layoutParams.width = (startWidth + (endWidth - startWidth) * interpolatedTime).toInt()
        target.layoutParams.height = (startHeight + (endHeight - startHeight) * interpolatedTime).toInt()
        target.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
