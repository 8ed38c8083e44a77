package garteto.ui

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Hides the system navigation bar of a full-screen activity; a swipe shows it for a while. */
object HideNavigationBarHelper {
    @JvmStatic
    fun setup(activity: Activity, showNavigationBar: Boolean) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        if (showNavigationBar) {
            // Shows the navigation bar only, leaving the bars' behavior as it was.
            controller.show(WindowInsetsCompat.Type.navigationBars())
        } else {
            // Set before hide, so a swipe shows the bar only for a while before it hides again.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.navigationBars())
        }
    }
}
