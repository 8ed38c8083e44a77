package garteto.coreview

import android.view.View
import androidx.core.view.WindowInsetsCompat

/** Fits a view to the window's insets. */
fun interface InsetsListener {
    /**
     * The returned insets are what is passed on once [view] is fitted.
     */
    fun applyInsets(windowInsets: WindowInsetsCompat, view: View): WindowInsetsCompat
}
