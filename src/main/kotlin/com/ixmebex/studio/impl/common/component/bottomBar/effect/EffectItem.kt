package com.ixmebex.studio.impl.common.component.bottomBar.effect

import com.renlenex.effect.core.EffectThumb
import garteto.adapter.SelectableItemAdapter

/** Whether an effect is free or for subscribers. */
enum class ItemLicense { FREE, PREMIUM }

/** A tile of an effect strip. */
sealed class EffectItem : SelectableItemAdapter.Selectable {
    /**
     * Tiles start unselected; isActivated only reads this flag.
     */
    override var selected = false

    fun isActivated(): Boolean = selected

    abstract fun title(): String?

    abstract fun thumb(): EffectThumb

    /** A badge shown on a tile, by its image. */
    class Badge(val iconUrl: String?)

    /** An effect that [effectName] names, applied with [effectSettings]. */
    class Effect(
        override val id: String,
        val effectName: String,
        val effectSettings: Map<String, Any>,
        private val title: String?,
        val itemLicense: ItemLicense = ItemLicense.FREE,
        val badge: Badge? = null,
        private val thumb: EffectThumb = EffectThumb.Placeholder,
    ) : EffectItem() {
        override fun title() = title

        override fun thumb() = thumb

        /**
         * Every field but the thumb is carried over. The copy is a new item, so its selected flag
         * starts false.
         */
        fun withThumb(thumb: EffectThumb) = Effect(id, effectName, effectSettings, title, itemLicense, badge, thumb)
    }
}
