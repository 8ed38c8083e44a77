package garteto.updatehashtag

import garteto.social.Card
import garteto.social.Hashtag

/** Gives the hashtag card of [cards] [hashtag]'s follow state and follower count. */
interface UpdateHashtagUseCase {
    /**
     * Suspends; use the list it returns.
     */
    suspend fun execute(cards: List<Card>, hashtag: Hashtag): List<Card>
}
