package com.ixmebex.studio.impl.makeup.core.chaining

import com.renlenex.effect.core.ChainedEffect
import com.renlenex.effect.core.EffectInput
import com.renlenex.effect.core.EffectType
import com.renlenex.picore.effects.FXEffect

/**
 * Used to represent category and effect both in a single chain
 */
sealed class EffectChainItem(
    val categoryId: String,
) {
    /**
     * Used to find the category in the chain which does not have effect
     */
    class CategoryItem(categoryId: String) : EffectChainItem(categoryId)

    /**
     * Used to represent a single effect in the chain
     */
    class EffectItem(
        categoryId: String,
        val effectId: String,
        val jsonName: String,
        val fxEffect: FXEffect,
        val chainedEffect: ChainedEffect<EffectInput.Data>,
        val effectType: EffectType
    ) : EffectChainItem(categoryId)
}
