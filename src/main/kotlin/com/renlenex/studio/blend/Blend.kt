package com.renlenex.studio.blend

import android.util.SparseArray
import com.renlenex.picore.rendering.BlendMode

/** The blend modes that an item can take, by the index that items store; -1 is no blending. */
object Blend {
    @JvmField
    val blendModes = SparseArray<BlendMode>().apply {
        // Shifted down by one: the first BlendMode is stored at -1, the second at 0, and so on.
        BlendMode.values().forEachIndexed { index, mode -> put(index - 1, mode) }
    }

    /** The index of each blend mode, by its name. */
    @JvmField
    val modeIndexes: Map<String, Int> = BlendMode.values().withIndex().associate { (index, mode) -> mode.name to index - 1 }
}
