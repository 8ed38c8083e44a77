package com.renlenex.effect.core

import com.renlenex.picore.effects.FXEffect
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8

/**
 * Inputs for the nodes of an effect chain.
 */
sealed interface EffectInput {

    /**
     * One effect of a chain: its category and name, and where it reads its image: [postSet] when given, else the
     * output of [priorEffect], else what [inputProvider] makes of the chain's source and the previous effect's output,
     * else the previous effect's output or the chain's source.
     */
    data class Data(
        val categoryId: String,
        val effectId: String,
        val effectName: String,
        val postSet: RXVirtualImageARGB8? = null,
        val priorEffect: (() -> FXEffect)? = null,
        val inputProvider: ((RXVirtualImageARGB8?, RXVirtualImageARGB8?) -> RXVirtualImageARGB8?)? = null,
    ) : EffectInput {
        /**
         * copy leaves this Data unchanged, so use the returned one. Two Data with different
         * lambdas are never equal, since lambdas compare by identity.
         */
        fun withPriorEffect(prior: () -> FXEffect) = copy(priorEffect = prior)

        fun withInputProvider(provider: (RXVirtualImageARGB8?, RXVirtualImageARGB8?) -> RXVirtualImageARGB8?) =
            copy(inputProvider = provider)
    }
}
