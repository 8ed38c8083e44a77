package garteto.feedcard

import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.home.FeedUiModel

/** An image card of the feed, at [position], showing [item]; its taps go to each of [listeners]. */
class FeedImageCard(val position: Int, val item: Item?) {
    /**
     * The id may be null, and the card's item may be null too.
     */
    class Item(val id: Long?)

    fun interface FeedItemClickListener {
        fun onFeedItemClick(position: Int, itemId: Long, type: FeedUiModel.FeedItemUiModel.FeedItemType, view: SimpleDraweeView)
    }

    /**
     * Starts out empty; listeners are added after the card is built.
     */
    val listeners = mutableListOf<FeedItemClickListener>()
}
