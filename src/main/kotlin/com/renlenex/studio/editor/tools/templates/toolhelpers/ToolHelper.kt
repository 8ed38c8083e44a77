package com.renlenex.studio.editor.tools.templates.toolhelpers

import garteto.itemselection.ItemPanel

/** An editor tool that works on the items of [panel]; it acts only while enabled. */
class ToolHelper(@JvmField val panel: ItemPanel) {
    /**
     * Starts true; only setToolEnabled changes it.
     */
    var isToolEnabled = true
        private set

    fun setToolEnabled(enabled: Boolean) {
        isToolEnabled = enabled
    }
}
