package com.renlenex.studio.editor.tools.addobjects.items

/** A picture item: its shadow from the shadow panels. */
class RasterItem : MaskedItem() {
    val shadow = PanelStyle()
    var selectedPanelId: String
        get() = shadow.panelId
        set(value) { shadow.panelId = value }
    var shadowRevision = 0
        private set

    override fun setShadowEnabled(enabled: Boolean, onUpdated: Runnable) = shadow.setEnabled(enabled, onUpdated)

    /** Draws the shadow again as it is set now. */
    override fun refreshShadow() {
        shadowRevision++
    }
}
