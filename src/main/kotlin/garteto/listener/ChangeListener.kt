package garteto.listener

/** Told when a drawing tool starts (true) or stops (false) changing the drawing. */
fun interface ChangeListener {
    /**
     * true comes when a change begins, false when it ends.
     */
    fun onChanged(changing: Boolean)
}
