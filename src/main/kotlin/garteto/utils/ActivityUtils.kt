package garteto.utils

import android.app.Activity
import android.view.WindowManager

object ActivityUtils {
    /** Shows [activity] full screen (without the status bar) or not. */
    @JvmStatic
    fun setup(activity: Activity, fullScreen: Boolean) {
        if (fullScreen) activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        else activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    @JvmStatic
    fun applyDefaults(activity: Activity, fullScreen: Boolean) = setup(activity, fullScreen)
}
