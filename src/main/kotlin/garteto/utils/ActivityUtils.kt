package garteto.utils

import android.app.Activity
import android.view.WindowManager

object ActivityUtils {
    /** Shows [activity] full screen (without the status bar) or not. */
    @JvmStatic
    fun setup(activity: Activity, fullScreen: Boolean) {
        // addFlags and clearFlags touch only FLAG_FULLSCREEN and leave the window's other flags as
        // they are.
        if (fullScreen) activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        else activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /** Dark status and navigation bar icons over a light screen, or light ones over a dark screen. */
    @JvmStatic
    fun updateSystemBars(activity: Activity, lightScreen: Boolean) {
        androidx.core.view.WindowCompat.getInsetsController(activity.window, activity.window.decorView).apply {
            // Light-appearance bars draw dark icons; both bars always change together.
            isAppearanceLightStatusBars = lightScreen
            isAppearanceLightNavigationBars = lightScreen
        }
    }

    /**
     * Only the full-screen setting is applied here.
     */
    @JvmStatic
    fun applyDefaults(activity: Activity, fullScreen: Boolean) = setup(activity, fullScreen)
}
