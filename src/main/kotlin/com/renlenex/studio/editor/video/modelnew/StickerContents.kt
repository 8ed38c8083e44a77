package com.renlenex.studio.editor.video.modelnew

import garteto.contents.LayerContents

/** The contents of a sticker layer: its outline's width (-1: none set) and colour. */
open class StickerContents : LayerContents() {
    var outlineWidth = -1
    var outlineColor = android.graphics.Color.WHITE

    /**
     * Returns -1 while no width has been set.
     */
    fun strokeWidth() = outlineWidth

    fun strokeColor() = outlineColor
}
