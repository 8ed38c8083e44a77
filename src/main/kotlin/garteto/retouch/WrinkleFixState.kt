package garteto.retouch

import com.renlenex.picore.jninative.imageing.image.ImageBuffer8
import garteto.values.IntValue
import garteto.values.MaskValue

/** The values of a built wrinkle fix graph that the tool changes later: its masks, its version and its intensity. */
class WrinkleFixState {
    /**
     * All of these are null until the graph is built, so the tool must check them before changing
     * them.
     */
    var mask: MaskValue? = null
    var eraseMaskBuffer: ImageBuffer8? = null
    var eraseMask: MaskValue? = null
    var version: IntValue? = null
    var paramValue: IntValue? = null
}
