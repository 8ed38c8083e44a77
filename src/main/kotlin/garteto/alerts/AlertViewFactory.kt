package garteto.alerts

import android.app.Activity
import com.renlenex.studio.R
import com.renlenex.studio.reusableviews.alertview.AlertType
import com.renlenex.studio.reusableviews.alertview.AlertView
import garteto.device.DeviceUtils

/** The no-connection alert of a list, over the top of the screen ([belowToolbar]: 48dp lower). */
object AlertViewFactory {
    @JvmStatic
    fun createAlertView(activity: Activity, belowToolbar: Boolean): AlertView = AlertView(activity).apply {
        setAlertType(AlertType.NO_INTERNET)
        setAlertMessage(activity.getString(R.string.gen_error_connection))
        // The position is in pixels, so the 48dp offset is converted first, for example to 144px
        // at density 3.
        setPositionY(if (belowToolbar) DeviceUtils.dpToPx(48f) else 0)
        setWindowManagerHelper(createWindowManagerHelper(activity))
    }
}
