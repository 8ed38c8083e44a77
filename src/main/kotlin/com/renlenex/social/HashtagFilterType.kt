package com.renlenex.social

/** The filter tabs of a hashtag page, in tab order; [apiType] names the filter in the images API's path. */
enum class HashtagFilterType(val apiType: String) {
    /**
     * Declaration order is the tab order, so a filter's ordinal is its tab index.
     */
    ALL("all"), PHOTO("photo"), HISTORY("history"), STICKER("sticker")
}
