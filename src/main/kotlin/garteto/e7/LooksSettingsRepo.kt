package garteto.e7

import garteto.k7.LookItem

/** The beautify looks: preset chains of tools. */
interface LooksSettingsRepo {
    /**
     * Suspends, so call it only from a coroutine or another suspend function.
     */
    suspend fun getLooksFromSettings(): List<LookItem>
}
