package garteto.effectpanel

import android.view.View
import com.ixmebex.studio.impl.common.component.bottomBar.effect.EffectItem

/** Told of each effect tile that is bound, and of each tile's view when it is recycled. */
interface EffectItemListener {
    fun bindItem(item: EffectItem)

    /**
     * Gets the tile's view only; bindItem gets the data.
     */
    fun onItemViewCreated(itemView: View)
}
