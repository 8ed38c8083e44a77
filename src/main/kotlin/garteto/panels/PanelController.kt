package garteto.panels

import android.view.View

/** Opens a tool's [panel] once a pending open is applied. */
class PanelController(private val panel: View) {
    var isPending = false

    /**
     * Does nothing unless an open is pending, so the panel is shown at most once per request.
     */
    fun applyPendingState() {
        if (!isPending) return
        isPending = false
        panel.visibility = View.VISIBLE
    }
}
