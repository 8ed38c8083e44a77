package garteto.interaction

/** What a tool's controls tell: an action to run, a value set, the text box tapped or closed. */
interface Interactive {
    fun runAction()
    fun setValue(value: Int)
    /**
     * True when the text box is tapped, false when it is closed.
     */
    fun onTextBoxToggled(tapped: Boolean)
}
