// Stand-in for the native picture renderer's editing session (the renderer is not rebuilt): it names the surface
// that it draws on and holds the effects added to it, in turn.
package com.renlenex.picore.x

import com.renlenex.picore.effects.FXEffect

class RXSession(val id: String = "") {
    val effects = mutableListOf<FXEffect>()
    /** The session's work that can still be cancelled. */
    val cancelables = mutableListOf<garteto.rxsession.SessionCancelable>()

    fun addEffect(effect: FXEffect, render: Boolean) {
        effects.add(effect)
    }
}
