package garteto.graphics

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

/** Paints a drawable's shape in one colour. */
class SolidColorFilter(color: Int) : PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
