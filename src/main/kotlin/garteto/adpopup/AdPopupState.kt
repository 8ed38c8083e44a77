package garteto.adpopup

/** The ad popup that is being shown, if any. */
object AdPopupState {
    @JvmStatic
    var shownPopup: String? = null

    @JvmStatic
    fun reset() {
        shownPopup = null
    }
}
