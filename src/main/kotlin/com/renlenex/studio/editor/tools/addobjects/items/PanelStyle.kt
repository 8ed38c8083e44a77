package com.renlenex.studio.editor.tools.addobjects.items

/** A style drawn from a panel (a shadow, a stroke): whether it is on and the panel it is from. */
class PanelStyle {
    var enabled = false
    var panelId = "0"

    /** Sets whether the style is on, then runs [onUpdated]. */
    fun setEnabled(enabled: Boolean, onUpdated: Runnable) {
        // Set before [onUpdated] runs, so the callback sees the new state.
        this.enabled = enabled
        onUpdated.run()
    }
}
