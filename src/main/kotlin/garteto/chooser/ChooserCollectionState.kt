package garteto.chooser

/** What the chooser's collections page shows: loading, or the [collections] as content. */
data class ChooserCollectionState(val collections: List<String> = emptyList(), val isContent: Boolean = false) {
    companion object {
        @JvmStatic
        fun createContent(state: ChooserCollectionState) = state.copy(isContent = true)
    }
}
