package garteto.feedactions

/** What a feed card tells of a tap on it. */
sealed class FeedAction

/**
 * Carries the tapped item's id, data and like state; the other actions carry nothing.
 */
class SingleTapEvent(val itemId: Long, val payload: Any?, val isLiked: Boolean) : FeedAction()

object FeedDoubleTapAction : FeedAction()

object FeedLikeAction : FeedAction()

object FeedSaveAction : FeedAction()

object ButtonClickEvent : FeedAction()

/** Told of a feed card's actions. */
fun interface FeedActionListener {
    fun onFeedAction(it: FeedAction)
}
