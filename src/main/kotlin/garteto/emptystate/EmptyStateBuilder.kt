/*
 * Assembles an empty-state view in code. Callers set the public fields and the retry listener,
 * then build makes an EmptyStateView that holds a vertical, centred column of an optional icon,
 * title, subtitle and action button.
 */
package garteto.emptystate

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** Builds a list's empty state: icon, title, subtitle and an action button, [width] by [height]. */
class EmptyStateBuilder(private val activity: Activity, private val height: Int, private val width: Int) {
    /**
     * Zero means no icon, and build then skips the ImageView.
     */
    @JvmField var iconResId = 0
    @JvmField var title: String? = null
    @JvmField var subtitle: String? = null
    @JvmField var actionText: String? = null
    @JvmField var source: String? = null
    @JvmField var analyticsTag: String? = null
    @JvmField var reason: String? = null
    private var retryListener: View.OnClickListener? = null

    fun setRetryListener(listener: View.OnClickListener?) {
        retryListener = listener
    }

    fun build(): View = EmptyStateView(activity).apply {
        // The retry listener is read at build time, so a later setRetryListener affects only views
        // built after it.
        mainButtonClickListener = retryListener
        // These are minimum sizes, so the view may grow larger.
        minimumWidth = width
        minimumHeight = height
        tag = analyticsTag
        addView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            if (iconResId != 0) addView(ImageView(activity).apply { setImageResource(iconResId) })
            addView(TextView(activity).apply { text = title; gravity = Gravity.CENTER })
            addView(TextView(activity).apply { text = subtitle; gravity = Gravity.CENTER })
            addView(Button(activity).apply { text = actionText; setOnClickListener(retryListener) })
        })
    }
}
