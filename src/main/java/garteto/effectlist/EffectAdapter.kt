/*
 * Supplies view holders for the effect list, inflating the same effect item layout for every view
 * type and wrapping it in an EffectViewHolder.
 */
package garteto.effectlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import garteto.viewholder.BaseViewHolder
import garteto.viewholder.ViewHolderConfig
import garteto.viewholder.ViewHolderFactory
import rensatix.tfarc.rotinom.load.R

class EffectAdapter(config: ViewHolderConfig) : ViewHolderFactory(config) {

    override fun inflateViewHolder(
        parent: ViewGroup,
        layoutInflater: LayoutInflater,
        viewType: Int
    ): BaseViewHolder<*, *> {
        // attachToRoot is false because the list attaches item views itself.
        val itemView: View = layoutInflater.inflate(R.layout.effect_item, parent, false)
        return EffectViewHolder(itemView)
    }
}
