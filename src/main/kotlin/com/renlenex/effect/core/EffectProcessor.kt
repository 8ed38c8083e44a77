package com.renlenex.effect.core

import android.graphics.Matrix

/** Runs an effect with its parameters. */
class EffectProcessor {
    /** An effect run's parameters: the transformation of its image. */
    data class Params(val transform: Matrix? = null, val values: Map<String, Any?> = emptyMap())
}

/**
 * Only transform changes; values are kept, and source and flags are not read.
 */
object EffectParamsCopier {
    /** [params] with [transform] in place of theirs; [source] and [flags] give nothing else to copy. */
    fun withTransform(params: EffectProcessor.Params, source: Any?, transform: Matrix, flags: Int): EffectProcessor.Params =
        params.copy(transform = transform)
}
