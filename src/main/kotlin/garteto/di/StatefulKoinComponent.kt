package garteto.di

import org.koin.core.component.KoinComponent

/** A Koin component that keeps its state in a saved state, written by [saveState]. */
interface StatefulKoinComponent : KoinComponent {
    /**
     * Writes the current state; this interface holds none of it.
     */
    fun saveState()
}
