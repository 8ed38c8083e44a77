/*
 * AlertView is a white, centred text bar coloured by its AlertType; show and hide add it to or
 * remove it from a window through an optional WindowManagerHelper and switch its visibility.
 * positionY and the helper must be set before show for window placement to apply, and a tap
 * anywhere on the bar runs the retry callback.
 */
package com.renlenex.studio.reusableviews.alertview

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

enum class AlertType(val color: Int) {
    /**
     * Opaque ARGB colours, used as the bar's background by setAlertType.
     */
    SUCCESS(0xFF2E7D32.toInt()), INFO(0xFF1565C0.toInt()), ERROR(0xFFC62828.toInt()), NO_INTERNET(0xFF424242.toInt())
}

/** A message bar whose colour tells the kind of message; hidden until [show]. */
class AlertView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    /**
     * INFO by default, but no background is set until setAlertType is called.
     */
    var alertType: AlertType = AlertType.INFO
        private set
    private var positionY = 0
    private var windowManagerHelper: WindowManagerHelper? = null
    private var retryButtonCallback: (() -> Unit)? = null

    init {
        visibility = GONE
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setPadding(24, 24, 24, 24)
        // The listener reads the callback at tap time, so it may be set after construction.
        setOnClickListener { retryButtonCallback?.invoke() }
    }

    fun setAlertType(type: AlertType) {
        alertType = type
        setBackgroundColor(type.color)
    }

    fun setAlertMessage(message: String) {
        text = message
    }

    fun setPositionY(y: Int) {
        positionY = y
    }

    fun setWindowManagerHelper(helper: WindowManagerHelper) {
        windowManagerHelper = helper
    }

    /** Run when the alert is tapped, e.g. to load again. */
    fun setRetryButtonCallback(callback: () -> Unit) {
        retryButtonCallback = callback
    }

    fun createWindowManagerHelper(activity: Activity) = WindowManagerHelper(activity.windowManager)

    /** What the alert's analytics tell, set before it shows. */
    var analyticsModel: garteto.alert.AlertAnalyticsModel? = null
        private set

    fun setAnalyticsModel(model: garteto.alert.AlertAnalyticsModel) {
        analyticsModel = model
    }

    fun show(message: String?) {
        // A null message shows an empty bar.
        setAlertMessage(message.orEmpty())
        show()
    }

    fun isShowing() = parent != null && visibility == VISIBLE

    fun hide() {
        windowManagerHelper?.hide(this)
        visibility = GONE
    }

    fun dismiss() = hide()

    fun show() {
        windowManagerHelper?.show(this, positionY)
        visibility = VISIBLE
    }
}
