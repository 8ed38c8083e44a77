package garteto.welcome

/** Whether the welcome sheet is on screen. */
class WelcomeState {
    /**
     * Starts false; nothing in this class changes it on its own.
     */
    var isShowing = false
}
