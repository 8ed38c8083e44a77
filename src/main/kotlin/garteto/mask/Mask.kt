package garteto.mask

import android.graphics.Bitmap
import com.renlenex.studio.editor.tools.addobjects.items.MaskedItem
import garteto.geometry.AbsGeometry
import kotlin.math.abs
import kotlin.math.roundToInt

/** The brush edits of an item's mask, oldest first. */
class MaskHistory {
    /**
     * The last element is the current mask.
     */
    val states = mutableListOf<Bitmap>()

    fun hasChanges() = states.isNotEmpty()
}

/** Edits an item's mask with the brush; the mask is the last state of its history. */
class MaskEditor {
    /**
     * A null history means the editor has no mask.
     */
    var history: MaskHistory? = MaskHistory()
    val mask: Bitmap? get() = history?.states?.lastOrNull()
}

object LayerMaskHelper {
    /** The item's mask at the size that the layer of [geometry] covers on the canvas, or null when it has none. */
    @JvmStatic
    fun createMask(item: MaskedItem, geometry: AbsGeometry): Bitmap? = item.mask?.let {
        // Size follows the layer's scale with its sign dropped for flips, at least 1 pixel since
        // zero throws: 200 wide at scale -0.5 gives 100.
        Bitmap.createScaledBitmap(
            it,
            (geometry.size.width * abs(geometry.scale.x)).roundToInt().coerceAtLeast(1),
            (geometry.size.height * abs(geometry.scale.y)).roundToInt().coerceAtLeast(1),
            true,
        )
    }
}
