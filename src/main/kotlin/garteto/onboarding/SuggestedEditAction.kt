package garteto.onboarding

/** What the user did on the suggested edits. */
sealed class SuggestedEditAction {
    /** A tap on the suggested edit at [position]. */
    data class ItemClick(val id: String, val iconResId: Int, val text: String?, val textResId: Int, val position: Int) : SuggestedEditAction()
}
