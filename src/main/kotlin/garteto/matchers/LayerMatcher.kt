package garteto.matchers

import com.renlenex.media.transcoder.model.Layer

/** Tells whether a layer matches [layer]; case 6: the same layer, by id. */
class LayerMatcher(private val layer: Layer, private val case: Int) : (Layer) -> Boolean {
    /**
     * Other cases compare by reference: an equal copy does not match.
     */
    override fun invoke(other: Layer): Boolean = when (case) {
        6 -> other.id == layer.id
        else -> other === layer
    }
}
