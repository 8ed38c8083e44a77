package com.renlenex.effect.core

import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8

sealed interface InputData {

    /** An effect to run on [image]. */
    data class Data(val image: RXVirtualImageARGB8, val effect: EffectInput.Data) : InputData {
        /**
         * Reads through to the effect, so it always matches effect.effectId.
         */
        val effectId: String get() = effect.effectId
    }
}
