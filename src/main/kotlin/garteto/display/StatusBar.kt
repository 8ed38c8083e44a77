package garteto.display

import android.app.Activity
import android.view.WindowManager

/** Hides the status bar; [keepLayout] keeps the content laid out as if it still showed. */
fun Activity.hideStatusBar(keepLayout: Boolean) {
    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    // This only adds flags, so a later call with false clears neither of them.
    if (keepLayout) window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
}
