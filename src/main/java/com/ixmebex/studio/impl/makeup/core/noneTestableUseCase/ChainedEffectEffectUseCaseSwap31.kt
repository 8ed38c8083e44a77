/*
 * Fills the parameter store during a swap check, the same way as
 * ChainedEffectEffectUseCaseChain31. Each internal param is written under inputData.effectId, or
 * the use case supplies the parameters when the map is null.
 */
package com.ixmebex.studio.impl.makeup.core.noneTestableUseCase

import com.renlenex.effect.core.EffectParamsStore
import com.renlenex.effect.core.InputData

internal class ChainedEffectEffectUseCaseSwap31(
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
        // Entries are written in the map's iteration order, and an empty map leaves the store
        // untouched.
        for ((key, value) in params) {
            store.setParam(inputData.effectId, key, value)
        }
    }
}
