package com.renlenex.media.transcoder.model

import com.renlenex.picore.rendering.BlendMode
import garteto.contents.LayerContents

/** A layer of a video project, as the editor refers to it. */
interface LayerKey {
    val id: String
    /**
     * The child layers, in order.
     */
    val layers: List<Layer>
    fun contents(): LayerContents
    fun opacity(): Float
    fun blendMode(): BlendMode
}
