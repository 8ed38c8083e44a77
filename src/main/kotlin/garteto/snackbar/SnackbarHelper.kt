package garteto.snackbar

import android.app.Activity
import com.google.android.material.snackbar.Snackbar

/** A short message at the bottom of a screen, with an icon and a background colour, for some seconds. */
object SnackbarHelper {
    fun show(activity: Activity?, text: String, iconRes: Int, color: Int, seconds: Int) {
        // No activity or no content view means no snackbar.
        val root = activity?.findViewById<android.view.View>(android.R.id.content) ?: return
        // Seconds become milliseconds for the duration: 3 gives 3000.
        Snackbar.make(root, text, seconds * 1000).setBackgroundTint(color).apply {
            // The icon sits before the text, at its own size.
            view.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)
                ?.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
        }.show()
    }
}
