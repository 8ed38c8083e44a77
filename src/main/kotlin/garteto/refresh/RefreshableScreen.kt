package garteto.refresh

/** A screen that reloads what it shows when told. */
interface RefreshableScreen {
    /**
     * Called whenever the screen must load its content again.
     */
    fun refresh()
}
