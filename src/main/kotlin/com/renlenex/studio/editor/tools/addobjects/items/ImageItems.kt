package com.renlenex.studio.editor.tools.addobjects.items

import android.graphics.PointF
import com.renlenex.studio.common.selection.Resource

/** A photo sticker: a cut-out picture placed over the canvas. */
class PhotoStickerItem : RasterItem()

/** A video placed over the canvas; [bitmap] is its current frame. */
class VideoItem : MaskedItem()

/** A sticker drawn from SVG; its colours may be replaced per segment. */
class SvgItem(val svg: String?) : MaskedItem() {
    /** One coloured part of the SVG: the path it colours, and its colour and alpha 0–255. */
    class Segment(val target: Target, val color: Int, val alpha: Int)

    class Target(val path: String?)

    class ColorInfo(val segments: List<Segment>)

    var resource: Resource? = null
    var colorInfo: ColorInfo? = null
    var useOriginalColors = true

    /** The sticker's own colour (ARGB), and whether segments keep their opacity over it. */
    var color = 0xFF000000.toInt()
    var keepOpacity = true
}

/** A lens flare: the flare picture [lensName], of side [flareSize] at scale 1, centred on [center] and turned by [rotationDegrees]. */
class LensFlareItem(val lensName: String?, val flareSize: Float) : Item() {
    var resource: Resource? = null
    /**
     * At 1 the flare is drawn at flareSize.
     */
    var flareScale = 1f

    /**
     * Read from transform on each call, with a new PointF each time.
     */
    fun center(): PointF = PointF(transform.x, transform.y)

    fun rotationDegrees(): Float = transform.rotation
}
