package garteto.callout

import android.content.Context
import android.view.View

/** The callout editor's background preview: the chosen background and the one being tried. */
class CalloutBackgroundView(context: Context) : View(context) {
    var selectedBackground: Any? = null
        set(value) {
            // Each set redraws, even when the value has not changed.
            field = value
            invalidate()
        }
    var previewBackground: Any? = null
        set(value) {
            field = value
            invalidate()
        }
}

/** The callout editor's views. */
class CalloutBinding(val backgroundView: CalloutBackgroundView)
