package com.renlenex.effect.core

import com.renlenex.picore.rendering.SmoothRenderer
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.effects.EffectDiProvider

/** Makes an effect of kind [T] from the effects server's file and runs it over the input's image. */
abstract class BaseEffectUseCase<T : EffectEntity>(private val diProvider: EffectDiProvider) {
    protected val fileNameProvider get() = diProvider.fileNameProvider

    /** Where the effect's file named [jsonName] is. */
    abstract fun buildEffectUrl(jsonName: String): String

    /**
     * Any exception, also one from building the url, becomes a Failed result instead of being
     * thrown.
     */
    open suspend fun tryCreateEffect(input: T): EffectResult = try {
        val url = buildEffectUrl(jsonName(input))
        EffectResult(EffectResult.State.Processed(url, diProvider.sessionRepo.execute(null) { render(input) }))
    } catch (e: Exception) {
        EffectResult(EffectResult.State.Failed(e))
    }

    private fun jsonName(input: T) = when (input) {
        is EffectEntity.Smooth -> input.jsonName
        is EffectEntity.Makeup -> input.effectName
    }

    /**
     * Makeup inputs always throw here, and tryCreateEffect turns that into Failed.
     */
    private fun render(input: T): RXVirtualImageARGB8 = when (input) {
        is EffectEntity.Smooth -> RXVirtualImageARGB8(SmoothRenderer.render(input.bitmap, input.value, null))
        is EffectEntity.Makeup -> throw UnsupportedOperationException("Makeup effects run through their chain")
    }
}
