package com.renlenex.mvi.store

import kotlinx.coroutines.flow.StateFlow

/** A store seen from outside: its current state, and the intents that it takes. */
interface BaseStore<State : Any, Intent : Any> {
    /**
     * Always holds the latest state, and a new collector gets it at once.
     */
    val state: StateFlow<State>

    fun accept(intent: Intent)
}
