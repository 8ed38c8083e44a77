package com.renlenex.studio.editor.tools.addobjects.items

import com.renlenex.studio.common.selection.Resource

/** A picture item: the resource it came from, its shadow from the shadow panels. */
open class RasterItem : MaskedItem() {
    var resource: Resource? = null

    /** The scale of [bitmap] against the resource's picture, when the resource is kept to be loaded again. */
    var resourceScale: Float? = null

    /** Whether the picture is the one being edited. */
    var active = true

    /** The outline drawn around the picture's content: its width in pixels, colour and colour's name. */
    class StrokeDetection {
        var width = 0
            private set
        var color = 0
            private set
        var colorName = ""
            private set

        fun setStrokeWidth(width: Int) {
            this.width = width
        }

        fun setStrokeColor(color: Int, name: String) {
            this.color = color
            colorName = name
        }
    }

    var strokeDetection: StrokeDetection? = null
    val shadow = PanelStyle()
    var selectedPanelId: String
        get() = shadow.panelId
        set(value) { shadow.panelId = value }
    var shadowRevision = 0
        private set

    fun setShadowEnabled(enabled: Boolean, onUpdated: Runnable) = shadow.setEnabled(enabled, onUpdated)

    /** Draws the shadow again as it is set now. */
    fun refreshShadow() {
        shadowRevision++
    }
}
