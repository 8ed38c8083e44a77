package garteto.hashtagstate

/** What a hashtag page shows: the bottom view (the next page's progress) or not. */
data class HashtagUiState(val showBottomView: Boolean)
