package garteto.uservisibility

/** Whether a user's row is on screen now. */
class UserVisibilityState(private var visible: Boolean = false) {
    /**
     * False until setVisible(true) when no starting value is given.
     */
    fun isVisible() = visible

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }
}
