package garteto.BZ

import android.content.Context

/** The system status bar's height. */
object StatusBarUtils {
    /** The height in pixels, 0 where the system names none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // getIdentifier gives 0 when the name is not found, hence the id > 0 check.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
