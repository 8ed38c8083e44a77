package garteto.subscription

import android.app.Activity
import android.widget.TextView
import androidx.core.view.WindowCompat
import com.renlenex.subscription.TextConfig
import garteto.color.ColorParser

/** Shows a [TextConfig] on a text view: its text, and its colour when it has one that parses. */
object TextConfigBinder {
    fun applyTextConfig(textView: TextView, textConfig: TextConfig) {
        textView.text = textConfig.text
        // A missing or unparsable colour keeps the view's current colour.
        textView.setTextColor(ColorParser.parseColorOrDefault(textView.currentTextColor, textConfig.color))
    }

    /** The page's status bar text shows light over the page's own background. */
    fun bind(activity: Activity) {
        // false gives light status bar icons, so the page behind them must be dark.
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = false
    }
}
