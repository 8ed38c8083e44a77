/*
 * Builds the smooth effect by running the base effect creation and then fetching an alpha mask for
 * the input bitmap from a smooth mask source. When the base result is Processed, the mask is
 * applied inside a session-repo execution and wrapped as a Rendered state. Any other state is
 * returned as the base produced it. The effect URL is formed from the provider's file name after
 * the effect environment is prepared.
 */
package com.ixmebex.studio.impl.styles.core.fx

import com.ixmebex.studio.impl.makeup.core.MakeupDetectionRepo
import com.renlenex.detection.domain.entity.MaskSourceDataFactory
import com.renlenex.effect.core.BaseEffectUseCase
import com.renlenex.effect.core.EffectEntity
import com.renlenex.effect.core.EffectResult
import garteto.effects.EffectDiProvider
import garteto.effects.EffectEnvironment

class SmoothEffectUseCase(
    private val diProvider: EffectDiProvider,
    private val detectionRepo: MakeupDetectionRepo,
    private val maskSourceDataFactory: MaskSourceDataFactory
) :
    BaseEffectUseCase<EffectEntity.Smooth>(diProvider) {
    override fun buildEffectUrl(jsonName: String): String {
        // prepare() runs on every URL build, ahead of resolving the file name.
        EffectEnvironment.prepare()
        return "https://effects.example/resources/effects/${super.fileNameProvider.getFileName(jsonName)}.json"
    }

    override suspend fun tryCreateEffect(input: EffectEntity.Smooth): EffectResult {
        val effectResult = super.tryCreateEffect(input)
        val bitmap = input.bitmap
        // The mask is fetched before the state is checked, so it is requested even when the base
        // result is not Processed.
        val alphaMask = detectionRepo.getAlphaMask(
            bitmap,
            maskSourceDataFactory.createSmoothSource()
        )

        val state = effectResult.state
        // Only a Processed state gets the mask; every other state passes through unchanged.
        return if (state is EffectResult.State.Processed) {


            val virtualImage =
                diProvider.sessionRepo.execute(
                    null
                ) {
                    // Blends the processed effect through the detected alpha mask
                    state.applyMask(alphaMask, input)
                }

             EffectResult(EffectResult.State.Rendered(virtualImage, false))
        } else effectResult
    }
}
