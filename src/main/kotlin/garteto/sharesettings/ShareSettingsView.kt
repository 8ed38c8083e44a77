package garteto.sharesettings

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

/** The share settings panel; a tap on the height row focuses its field and shows the keyboard. */
class ShareSettingsView(context: Context) : LinearLayout(context) {
    /**
     * Looked up once, at construction, from the view's context.
     */
    val inputMethodManager: InputMethodManager = context.getSystemService(InputMethodManager::class.java)
}
