package garteto.util

import android.app.Activity
import android.view.inputmethod.InputMethodManager

/** The soft keyboard. */
object KeyboardUtils {
    /** Hides the keyboard from the activity's focused view (or its window). */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        // With no activity or no window, nothing happens.
        val window = activity?.window ?: return
        // Without a focused view, the decor view's token is used.
        val view = activity.currentFocus ?: window.decorView
        activity.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
