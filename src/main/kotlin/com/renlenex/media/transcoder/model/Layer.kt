package com.renlenex.media.transcoder.model

import com.renlenex.picore.rendering.BlendMode
import garteto.contents.LayerContents

/** A layer of a video project: what it shows, how it is blended over the layers below, and the layers it holds. */
open class Layer(
    var contents: LayerContents,
    var blendMode: BlendMode = BlendMode.NORMAL
) : LayerKey {
    val layers = mutableListOf<Layer>()
}
