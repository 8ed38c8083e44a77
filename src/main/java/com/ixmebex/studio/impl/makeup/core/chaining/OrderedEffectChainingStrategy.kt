package com.ixmebex.studio.impl.makeup.core.chaining

import com.ixmebex.studio.impl.makeup.core.chaining.EffectChainItem.CategoryItem
import com.ixmebex.studio.impl.makeup.core.chaining.EffectChainItem.EffectItem
import com.renlenex.effect.core.EffectInput
import com.renlenex.picore.effects.FXEffect
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.state.EffectChainState

/**
 * Ordered Effect chaining strategy.
 * Keeps effects in order of the categories. If some new category effect is added
 * then it will place the effect in the correct position.
 */
class OrderedEffectChainingStrategy constructor() :
    EffectChainingStrategy(null, null, null, null) {

    override suspend fun chainEffect(
        inputData: EffectInput.Data,
        onProgress: (Float, EffectInput.Data?) -> Unit,
    ): EffectInput.Data? {
        val nextEffectItem = findEffectItem(inputData.categoryId)
        val previousEffectItem = findPreviousEffect(inputData.categoryId)
        val effect = effectFactory.create(inputData.effectName)

        return when (nextEffectItem) {
            null -> {
                // If current category doesn't exist in list
                // and if any previous effect exists then use its output as the post set of the input,
                // otherwise just call parent method for default handling.
                when (previousEffectItem) {
                    // No effect precedes this category, so default handling applies.
                    null -> applyEffect(effect, inputData, onProgress = onProgress)
                    else -> applyEffect(
                        effect,
                        inputData.copy(postSet = previousEffectItem.fxEffect.output()),
                        onProgress = onProgress
                    )
                }
            }

            else -> {
                // Category already exists in the list.
                // The new effect is inserted in the chain and its output
                // becomes the input of the existing effect.
                when (previousEffectItem) {
                    null -> {
                        // With no earlier effect, the new effect starts from a fresh FXEffect as
                        // its prior.
                        val priorEffectItem = chainExecutor.execute(null) {
                            inputData.withPriorEffect { FXEffect() }
                        }
                        applyEffect(effect, priorEffectItem, onProgress = onProgress, onOutput = { fxEffect ->
                            chainExecutor.update(null) {
                                // The existing effect is rewired to read the new effect's output
                                // once it is produced.
                                nextEffectItem.chainedEffect.connect(fxEffect, inputData)
                            }
                        })
                    }

                    else -> {
                        val priorEffectItem = chainExecutor.execute(null) {
                            // Passes the previous output texture through unchanged as this
                            // effect's input.
                            inputData.withInputProvider { _, previousOutputTexture -> previousOutputTexture }
                        }
                        applyEffect(effect, priorEffectItem, onProgress = onProgress, onOutput = { fxEffect ->
                            chainExecutor.update(null) {
                                nextEffectItem.chainedEffect.connect(fxEffect, previousEffectItem.fxEffect)
                            }
                        })
                    }
                }
            }
        }
    }

    override suspend fun removeEffect(imageARGB8: RXVirtualImageARGB8?) {
        // Does nothing when no effect is current.
        currentEffect?.let { effectItem ->
            val category = effectItem.categoryId
            val i = findCategoryIndex(category)
            i?.let {
                // The slot stays as a CategoryItem so later effects keep their position. It is
                // replaced before the lookups below, so findPreviousEffect no longer returns the
                // removed effect.
                setChainItem(it.toInt(), CategoryItem(category))
            }
            val existingCategory = findEffectItem(category)
            val previousCategory = findPreviousEffect(category)

            if (existingCategory != null) {
                if (previousCategory != null) {
                    chainExecutor.update(null) {
                        existingCategory.chainedEffect.priorEffect = previousCategory.fxEffect
                    }
                } else {
                    chainExecutor.update(null) {
                        // With no earlier effect left, the chain input falls back to the given
                        // image, which may be null.
                        existingCategory.chainedEffect.setInputProviderFunction { imageARGB8 }
                    }
                }
            }
        }
    }

    /**
     * Returns the closest effect item placed at or before the given category in the chain.
     */
    fun findPreviousEffect(category: String): EffectItem? {
        val chainState = buildChain as EffectChainState
        // -1 means no EffectItem has been seen yet.
        var available = -1
        chainState.items.forEachIndexed { i, e ->
            if (e is EffectItem) {
                available = i
            }
            if (category == e.categoryId) {
                return if (available != -1) {
                    chainState.items[available] as? EffectItem
                } else null
            }
        }
        return null
    }

    companion object {
        @JvmField
        val orderedCategories = listOf(
            "Contour",
            "Highlight",
            "Blush",
            "Freckles",
            "EyeShadow",
            "Eyeliner",
            "Eyelashes",
            "LipColor"
        )
    }
}
