/*
 * Scales this size to fit inside bounds, keeping its aspect ratio by using the smaller scale
 * factor.
 */
package garteto.NV

import android.util.SizeF

fun SizeF.fitSize(bounds: SizeF) : SizeF {
    val widthScale = bounds.width / width
    val heightScale = bounds.height / height
    // For example, 100x50 into 200x200 gives widthScale 2 and heightScale 4, so the width-limited
    // branch returns 200x100.
    return if (heightScale < widthScale) SizeF(bounds.height / height * width, bounds.height)
    else if (widthScale < heightScale) SizeF(bounds.width, bounds.width / width * height)
    else SizeF(bounds.width, bounds.height)
}
