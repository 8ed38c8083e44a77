package garteto.dimension

import android.util.SizeF

/** This size scaled, keeping its aspect ratio, to the largest that fits inside [bounds]. */
fun SizeF.fitInto(bounds: SizeF): SizeF {
    // Example: 200x100 into 100x100 gives scale 0.5, so the result is 100x50.
    val scale = minOf(bounds.width / width, bounds.height / height)
    return SizeF(width * scale, height * scale)
}
