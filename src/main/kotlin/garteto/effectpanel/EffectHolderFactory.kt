/*
 * Acts as an adapter's holder-making function, and every holder it makes shares the one listener
 * given at construction.
 */
package garteto.effectpanel

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixmebex.studio.impl.common.component.bottomBar.effect.EffectItem
import com.ixmebex.studio.impl.common.component.bottomBar.effect.EffectViewHolder
import com.renlenex.studio.R
import garteto.adapter.ItemViewHolder

/** Makes the effect tiles of a list, each reporting to [listener]. */
class EffectHolderFactory(private val listener: EffectItemListener) : (ViewGroup) -> ItemViewHolder<EffectItem, *> {
    /**
     * attachToRoot is false, so parent only supplies layout params and the view is not added to it
     * here.
     */
    override fun invoke(parent: ViewGroup): ItemViewHolder<EffectItem, *> =
        EffectViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.effect_item, parent, false)).also { it.listener = listener }
}
