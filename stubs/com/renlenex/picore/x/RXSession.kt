// Stand-in for the native picture renderer's session (the renderer is not rebuilt): the effects added to it, in turn.
package com.renlenex.picore.x

import com.renlenex.picore.effects.FXEffect

class RXSession {
    val effects = mutableListOf<FXEffect>()

    fun addEffect(effect: FXEffect, render: Boolean) {
        effects.add(effect)
    }
}
