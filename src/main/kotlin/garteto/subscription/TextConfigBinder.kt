package garteto.subscription

import android.widget.TextView
import com.renlenex.subscription.TextConfig
import garteto.color.ColorParser

/** Shows a [TextConfig] on a text view: its text, and its colour when it has one that parses. */
object TextConfigBinder {
    fun applyTextConfig(textView: TextView, textConfig: TextConfig) {
        textView.text = textConfig.text
        textView.setTextColor(ColorParser.parseColorOrDefault(textView.currentTextColor, textConfig.color))
    }
}
