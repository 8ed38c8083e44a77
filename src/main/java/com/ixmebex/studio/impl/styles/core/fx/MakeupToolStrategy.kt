/*
 * Applies makeup effects from a tool input through a chaining strategy and returns the image it
 * builds. When chaining is disabled the input image comes back untouched. Otherwise each Makeup
 * entity is passed to applyEffect with a callback that copies that entry's params onto the
 * MakeupEffect. buildResult runs only after every applyEffect call.
 */
package com.ixmebex.studio.impl.styles.core.fx

import com.ixmebex.studio.impl.makeup.core.chaining.EffectChainingStrategy
import com.renlenex.effect.core.EffectEntity
import com.renlenex.effect.core.MakeupEffect
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.tools.EffectEntityResult
import garteto.tools.ToolInput
import garteto.tools.ToolStrategy

class MakeupToolStrategy(
    private val effectChainingStrategy: EffectChainingStrategy,
) : ToolStrategy<ToolInput.Effects> {

    override suspend fun getResult(input: ToolInput.Effects): RXVirtualImageARGB8? {


        // With chaining off no effect is applied and buildResult is never reached.
        if (!effectChainingStrategy.isEnabled()) return input.image

         input.effects.forEach { effectEntityResult ->
            val effectEntity = effectEntityResult.effect
            // Non-makeup entities are skipped silently, yet buildResult is still called even if
            // none were applied.
            if (effectEntity is EffectEntity.Makeup) {
                effectChainingStrategy.applyEffect(effectEntity) { makeupEffect ->
                    changeEffectParam(effectEntityResult, makeupEffect)
                }
            }

        }

        return effectChainingStrategy.buildResult(input.image)

    }


    /**
     * Writes every key/value pair from the result's params onto the effect, keyed by the entity's
     * type; an empty map sets nothing.
     */
    private suspend fun changeEffectParam(
        effectEntityResult: EffectEntityResult,
        makeupEffect: MakeupEffect
    ) {
        effectEntityResult.params.entries.forEach {
            MakeupEffect.Params.set(
                makeupEffect,
                effectEntityResult.effect.type,
                it.key,
                it.value
            )
        }



    }
}
