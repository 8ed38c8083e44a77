package com.renlenex.effect.core

import com.renlenex.picore.effects.FXEffect
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8

/** An effect's render chain, fed from its [source]: an effect node, or a node's output (cached already or not). */
class EffectPipeline(val source: Source) {
    /**
     * An Effect source may hold no effect; isCached tells whether the node's output is cached
     * already.
     */
    sealed class Source {
        class Effect(val effect: FXEffect?) : Source()
        class Node(val node: () -> RXVirtualImageARGB8?, val isCached: Boolean) : Source()
    }
}
