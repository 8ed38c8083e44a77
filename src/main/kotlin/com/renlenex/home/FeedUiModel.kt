package com.renlenex.home

/** A row of the home feed. */
interface FeedUiModel {
    /** A feed item card, of one of the item types. */
    interface FeedItemUiModel : FeedUiModel {
        /**
         * The card kinds a feed item can be: an image or a replay.
         */
        enum class FeedItemType { IMAGE, REPLAY }
    }
}
