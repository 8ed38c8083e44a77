package garteto.presenter

/** What a list row does when it is tapped. */
fun interface ViewHolderPresenter {
    /**
     * Takes no arguments, so each implementation must know its own row.
     */
    fun onItemClick()
}
