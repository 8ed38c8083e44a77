/*
 * Hands the work to the chaining strategy's runWithParams and returns its EffectResult as is. It
 * passes the input data and a ChainedEffectEffectUseCaseChain31 callback that fills the parameter
 * store.
 */
package com.ixmebex.studio.impl.makeup.core.noneTestableUseCase

import com.ixmebex.studio.impl.makeup.core.chaining.EffectChainingStrategy
import com.renlenex.effect.core.EffectResult
import com.renlenex.effect.core.InputData

internal class ChainedEffectEffectUseCaseChain3(
    private val effectChainingStrategy: EffectChainingStrategy,
    private val inputData: InputData.Data,
    private val internalEffectParams: Map<String, Any>?,
    private val useCase: ChainedEffectEffectUseCase
) : suspend () -> EffectResult {

    override suspend fun invoke(): EffectResult {
        // Each invoke builds a new callback from the current fields.
        return effectChainingStrategy.runWithParams(
            inputData,
            ChainedEffectEffectUseCaseChain31(internalEffectParams, useCase, inputData)
        )
    }
}
