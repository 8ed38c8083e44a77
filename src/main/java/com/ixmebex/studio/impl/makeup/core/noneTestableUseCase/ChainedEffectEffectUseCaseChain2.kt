/*
 * Wraps one chaining step as a no-argument suspend function. It runs the strategy's process on the
 * input image and returns the output as a changed image result.
 */
package com.ixmebex.studio.impl.makeup.core.noneTestableUseCase

import com.ixmebex.studio.impl.makeup.core.chaining.EffectChainingStrategy
import com.renlenex.effect.core.EffectResult
import com.renlenex.effect.core.InputData

internal class ChainedEffectEffectUseCaseChain2(
    private val effectChainingStrategy: EffectChainingStrategy,
    private val inputData: InputData.Data
) : suspend () -> EffectResult {

    override suspend fun invoke(): EffectResult {
        // The flag true goes unchanged into Changed; its meaning is set inside EffectResult.
        return EffectResult(
            EffectResult.ImageResult.Changed(effectChainingStrategy.process(inputData.image), true)
        )
    }
}
