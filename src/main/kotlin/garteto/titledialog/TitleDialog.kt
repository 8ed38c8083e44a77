package garteto.titledialog

/** The editor's title dialog, one at a time. */
object TitleDialog {
    /**
     * Volatile, so a change made on one thread is seen by readers on others.
     */
    @Volatile
    var shown = false

    fun isShown(): Boolean = shown
}
