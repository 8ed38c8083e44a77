/*
 * Fills an EffectParamsStore for the effect named by inputData.effectId. It copies every entry of
 * internalEffectParams, or, when that map is null, lets the use case set the parameters.
 */
package com.ixmebex.studio.impl.makeup.core.noneTestableUseCase

import com.renlenex.effect.core.EffectParamsStore
import com.renlenex.effect.core.InputData

internal class ChainedEffectEffectUseCaseChain31(
    private val internalEffectParams: Map<String, Any>?,
    private val useCase: ChainedEffectEffectUseCase,
    private val inputData: InputData.Data
) : suspend (EffectParamsStore<InputData.Data>) -> Unit {

    override suspend fun invoke(store: EffectParamsStore<InputData.Data>) {
        val params = internalEffectParams
        // Without internal params the current effect's own parameters are applied.
        if (params == null) {
            useCase.changeEffectParamForCurrentEffect(store, inputData)
            return
        }
        // An empty map sets nothing and does not fall back to the use case.
        for ((key, value) in params) {
            store.setParam(inputData.effectId, key, value)
        }
    }
}
