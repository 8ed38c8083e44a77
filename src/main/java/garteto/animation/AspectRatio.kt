/*
 * Clamps a drawee view's aspect ratio from below: for example 0.5 is raised to 0.71, while 1.5
 * passes through unchanged.
 */
package garteto.animation

import com.facebook.drawee.view.SimpleDraweeView

private const val THUMBNAIL_MIN_SUPPORTED_ASPECT_RATIO = 0.71f

/**
 * Sets the aspect ratio, never going below [THUMBNAIL_MIN_SUPPORTED_ASPECT_RATIO]
 */
fun SimpleDraweeView.applyMinAspectRatio(aspectRatio: Float) {
    if (aspectRatio < THUMBNAIL_MIN_SUPPORTED_ASPECT_RATIO) {
        setAspectRatio(THUMBNAIL_MIN_SUPPORTED_ASPECT_RATIO)
    } else {
        setAspectRatio(aspectRatio)
    }
}
