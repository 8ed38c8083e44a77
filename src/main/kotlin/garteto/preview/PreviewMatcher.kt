package garteto.preview

/** Whether a settings request's preview target is the preview's current selection. */
object PreviewMatcher {
    /**
     * Exact, case-sensitive match; a null selection never matches.
     */
    fun matches(target: String, selection: String?): Boolean = target == selection
}
