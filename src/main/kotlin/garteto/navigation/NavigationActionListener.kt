package garteto.navigation

/** The buttons of a tool's top bar. */
interface NavigationActionListener {
    fun onInfoClicked()

    fun onUndo()

    fun onRedo()
}
