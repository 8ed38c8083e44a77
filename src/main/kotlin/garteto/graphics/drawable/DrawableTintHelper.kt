package garteto.graphics.drawable

/** Tints drawables. */
typealias DrawableTintHelper = androidx.core.graphics.drawable.DrawableCompat
