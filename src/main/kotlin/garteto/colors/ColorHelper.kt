package garteto.colors

import android.graphics.Color

/** Colour arithmetic. */
object ColorHelper {
    /** [color] with its alpha set to [alpha] (0..255). */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
}
