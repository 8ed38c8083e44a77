/*
 * Asks the chaining strategy whether the input was swapped and then reports the Boolean answer to
 * the optional update callback. It gives the strategy a ChainedEffectEffectUseCaseSwap31 callback
 * that fills the parameters.
 */
package com.ixmebex.studio.impl.makeup.core.noneTestableUseCase

import com.ixmebex.studio.impl.makeup.core.chaining.EffectChainingStrategy
import com.renlenex.effect.core.InputData

internal class ChainedEffectEffectUseCaseSwap3(
    private val effectChainingStrategy: EffectChainingStrategy,
    private val inputData: InputData.Data,
    private val update: (suspend (Boolean) -> Unit)?,
    private val internalEffectParams: Map<String, Any>?,
    private val useCase: ChainedEffectEffectUseCase
) : suspend () -> Unit? {

    override suspend fun invoke(): Unit? {
        // The update callback runs only after checkSwapped has returned.
        val isSwapped = effectChainingStrategy.checkSwapped(
            inputData,
            ChainedEffectEffectUseCaseSwap31(internalEffectParams, useCase, inputData)
        )
        // Yields null when there is no update callback.
        return update?.invoke(isSwapped)
    }
}
