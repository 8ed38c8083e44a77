package com.renlenex.editor.integration.model.common

import android.graphics.Bitmap
import garteto.layerdata.ResourceSource

/** A layer's picture: the resource it came from and its CDN url (when it can be loaded again), its pixels and size. */
class ImageLayerData(
    val resource: ResourceSource? = null,
    val cdn: String? = null,
    val bitmap: Bitmap?,
    val width: Int,
    val height: Int,
) {
    /** Whether the picture is the one being edited. */
    var active = true
}

/** A lens flare layer's flare: its resource, url, picture and name, and its settings as JSON. */
class LensFlareData(val resource: ResourceSource?, val cdn: String?, val bitmap: Bitmap?, val name: String?, val settings: String?)

/** An SVG layer's drawing: its resource, url, SVG text and rendered picture. */
class SvgLayerData(val resource: ResourceSource?, val cdn: String?, val svg: String?, val bitmap: Bitmap?)
