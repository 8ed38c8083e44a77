package garteto.challengeitems

import garteto.challenge.ChallengeItem
import garteto.social.ImageResponseState

/** Puts the server's answer for one submission into the listed submission of the same id. */
class ResponseItemsUpdater(private val items: List<Any>, private val result: ImageResponseState) {
    fun update() {
        // With no response, nothing changes.
        val response = result.response ?: return
        // Only the first ChallengeItem with the response's id is updated. Other item types are
        // skipped.
        items.filterIsInstance<ChallengeItem>().firstOrNull { it.id == response.id }?.apply {
            votesCount = response.votesCount
            isVoted = response.isVoted
        }
    }
}
