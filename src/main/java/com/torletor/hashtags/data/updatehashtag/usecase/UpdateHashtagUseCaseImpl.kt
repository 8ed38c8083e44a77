/*
 * Swaps the first HashtagItem in a card list for a copy with the hashtag's follow state and count,
 * and returns a new list; when there is no such item, the cards come back unchanged.
 */
package com.torletor.hashtags.data.updatehashtag.usecase

import com.renlenex.coroutine.runInCoroutine
import garteto.social.Card
import garteto.social.Hashtag
import garteto.social.HashtagItem
import garteto.updatehashtag.UpdateHashtagUseCase

class UpdateHashtagUseCaseImpl : UpdateHashtagUseCase {

    override suspend fun execute(cards: List<Card>, hashtag: Hashtag): List<Card> = runInCoroutine {
        val list = cards.toMutableList()
        list.indexOfFirst { it is HashtagItem }.takeIf { it >= 0 }
            ?.also { index ->
                val updatedItem = (list[index] as HashtagItem).run {
                    // A null followersCount on the hashtag keeps the item's own count.
                    copy(isFollow = hashtag.isFollow, followersCount = hashtag.followersCount ?: followersCount)
                }
                list[index] = updatedItem
            }
        list.toList()
    }
}
