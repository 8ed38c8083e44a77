package com.renlenex.media.transcoder.model

import android.util.SizeF
import com.renlenex.picore.rendering.BlendMode
import garteto.contents.LayerContents
import garteto.transcoder.Time
import java.util.UUID

/**
 * A layer of a video project: what it shows, when, how it is blended over the layers below, and the layers it holds,
 * whose listeners are told when one is added, removed or moved.
 */
open class Layer(
    var contents: LayerContents,
    var blendMode: BlendMode = BlendMode.NORMAL
) : LayerKey {
    /**
     * A new random id for each instance.
     */
    override open val id: String = UUID.randomUUID().toString()
    override val layers = mutableListOf<Layer>()
    var layerOpacity = 1f
    /** The effects applied to the layer's picture. */
    val effects = mutableListOf<Any>()
    /**
     * The size is 0x0 until setSize is called.
     */
    private var layerSize = SizeF(0f, 0f)
    private var start = Time()
    private var length = Time()

    /** Where the layer ends on the project's timeline. */
    val time: Time get() = Time(start.value + length.value)

    val addedListeners = mutableListOf<(Int, Layer) -> Unit>()
    val removedListeners = mutableListOf<(Int, Layer) -> Unit>()
    val movedListeners = mutableListOf<(Int, Int, Layer) -> Unit>()

    override fun contents(): LayerContents = contents

    override fun opacity(): Float = layerOpacity

    override fun blendMode(): BlendMode = blendMode

    fun size(): SizeF = layerSize

    fun setSize(size: SizeF) {
        layerSize = size
    }

    fun startTime(): Time = start

    fun setStartTime(time: Time) {
        start = time
    }

    fun duration(): Time = length

    fun setDuration(time: Time) {
        length = time
    }

    fun addLayer(layer: Layer, index: Int) {
        layers.add(index, layer)
        // Listeners are called on a copy of the list, so a listener may add or remove listeners
        // while it is being told. The index is where the layer was inserted.
        addedListeners.toList().forEach { it(index, layer) }
    }

    fun removeLayer(layer: Layer) {
        val index = layers.indexOf(layer)
        // A layer that is not held is ignored, and no listener is told.
        if (index < 0) return
        layers.removeAt(index)
        // The index is where the layer was before it was removed.
        removedListeners.toList().forEach { it(index, layer) }
    }

    fun moveLayer(from: Int, to: Int) {
        // from is an index before the move, to is an index after it. For example, moving 0 to 2 in
        // [A, B, C] gives [B, C, A]. Out-of-range indices throw.
        val layer = layers.removeAt(from)
        layers.add(to, layer)
        movedListeners.toList().forEach { it(from, to, layer) }
    }
}
