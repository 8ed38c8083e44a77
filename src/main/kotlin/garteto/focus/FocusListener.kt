package garteto.focus

/** Told when a view gains or loses focus. */
fun interface FocusListener {
    /**
     * hasFocus is the view's focus after the change.
     */
    fun onFocusChanged(hasFocus: Boolean)
}
