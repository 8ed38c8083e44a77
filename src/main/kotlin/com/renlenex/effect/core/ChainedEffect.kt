package com.renlenex.effect.core

import com.renlenex.picore.effects.FXEffect
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8

/** An effect node of a chain ([fxEffect]) and how it is wired to the nodes before it. */
class ChainedEffect<T : EffectInput>(val fxEffect: FXEffect) {

    /** The node that this one reads; setting it rewires this one to its output. */
    var priorEffect: FXEffect? = null
        set(value) {
            field = value
            // Pulls [value]'s output each time the input is read; null yields no image.
            fxEffect.input = { value?.output() }
        }

    fun setInputProviderFunction(provider: () -> RXVirtualImageARGB8?) {
        // Order matters: clearing priorEffect resets the input, so the provider must be set after
        // it.
        priorEffect = null
        fxEffect.input = provider
    }

    /** [effect], already wired for [input], goes in just before this node. */
    fun connect(effect: FXEffect, input: T) {
        priorEffect = effect
    }

    /** [effect] goes in just before this node, reading [prior]'s output, or this node's old input when [prior] is this node. */
    fun connect(effect: FXEffect, prior: FXEffect) {
        // Read before priorEffect is set below, because setting it overwrites this node's input.
        val oldInput = fxEffect.input
        effect.input = if (prior === fxEffect) oldInput else ({ prior.output() })
        priorEffect = effect
    }
}
