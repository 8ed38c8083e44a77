/*
 * Wraps one call to the strategy's swapInput with the input image as a no-argument suspend
 * function.
 */
package com.ixmebex.studio.impl.makeup.core.noneTestableUseCase

import com.ixmebex.studio.impl.makeup.core.chaining.EffectChainingStrategy
import com.renlenex.effect.core.InputData

internal class ChainedEffectEffectUseCaseSwap2(
    private val effectChainingStrategy: EffectChainingStrategy,
    private val inputData: InputData.Data
) : suspend () -> Unit {

    override suspend fun invoke() {
        effectChainingStrategy.swapInput(inputData.image)
    }
}
