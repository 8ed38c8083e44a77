package garteto.activityinit

import android.app.Activity
import android.content.pm.ActivityInfo
import garteto.device.DeviceUtils

/** What every full screen sets before it starts: phones stay in portrait, tablets follow the sensor. */
object ActivityInitializer {
    @JvmStatic
    fun initialize(activity: Activity) {
        // Tablets get SENSOR and turn with the device. Phones are locked to PORTRAIT however they
        // are held.
        activity.requestedOrientation =
            if (DeviceUtils.isTablet(activity)) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
