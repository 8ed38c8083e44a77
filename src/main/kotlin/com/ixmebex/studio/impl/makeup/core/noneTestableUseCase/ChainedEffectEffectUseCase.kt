package com.ixmebex.studio.impl.makeup.core.noneTestableUseCase

import com.ixmebex.studio.impl.makeup.core.chaining.EffectChainingStrategy
import com.renlenex.effect.core.EffectParamsStore
import com.renlenex.effect.core.EffectResult
import com.renlenex.effect.core.InputData

/** Runs makeup effects through the chaining strategy: each new effect is chained in with its parameters. */
class ChainedEffectEffectUseCase(private val effectChainingStrategy: EffectChainingStrategy) {

    /** The input's effect chained in with [internalEffectParams], else with the current effect's parameters. */
    suspend fun apply(inputData: InputData.Data, internalEffectParams: Map<String, Any>?): EffectResult =
        ChainedEffectEffectUseCaseChain3(effectChainingStrategy, inputData, internalEffectParams, this).invoke()

    /** The chain rendered again over the input's image. */
    suspend fun render(inputData: InputData.Data): EffectResult = ChainedEffectEffectUseCaseChain2(effectChainingStrategy, inputData).invoke()

    suspend fun swapInput(inputData: InputData.Data) = ChainedEffectEffectUseCaseSwap2(effectChainingStrategy, inputData).invoke()

    /** [update] told whether the input's image replaced the chain's source. */
    suspend fun checkSwapped(inputData: InputData.Data, internalEffectParams: Map<String, Any>?, update: (suspend (Boolean) -> Unit)?) =
        ChainedEffectEffectUseCaseSwap3(effectChainingStrategy, inputData, update, internalEffectParams, this).invoke()

    fun changeEffectParamForCurrentEffect(store: EffectParamsStore<InputData.Data>, inputData: InputData.Data) {
        effectChainingStrategy.currentParams().forEach { (key, value) -> store.setParam(inputData.effectId, key, value) }
    }
}
