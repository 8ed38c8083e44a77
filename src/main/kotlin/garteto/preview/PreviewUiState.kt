package garteto.preview

/** What the images preview shows: its images, and whether more are loading. */
data class PreviewUiState(val isLoading: Boolean, val items: List<String>)
