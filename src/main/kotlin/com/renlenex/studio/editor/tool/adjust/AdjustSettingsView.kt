package com.renlenex.studio.editor.tool.adjust

import android.content.Context
import android.widget.FrameLayout
import garteto.adjust.NameEvent

/** The adjust tool's settings panel: a tap tells its listener the setting shown. */
class AdjustSettingsView(context: Context) : FrameLayout(context) {
    class Setting(val name: String)

    /**
     * Null while no setting is shown.
     */
    var currentSetting: Setting? = null
    /**
     * Null when nothing listens to taps.
     */
    var onNameSelected: ((NameEvent) -> Unit)? = null
}
