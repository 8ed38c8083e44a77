package com.renlenex.subscription.transformable

import android.content.res.Resources

/** The width of an offer screen's outlined button's stroke: 1dp. */
val defaultStrokeWidth: Int get() = Resources.getSystem().displayMetrics.density.toInt().coerceAtLeast(1)
