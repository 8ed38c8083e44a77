/*
 * Reports whether any edge of a RectF is NaN.
 */
package com.renlenex.studio.editor.video.cropNew

import android.graphics.RectF

fun RectF.hasNaN(): Boolean =
    left.isNaN() || top.isNaN() || right.isNaN() || bottom.isNaN()
