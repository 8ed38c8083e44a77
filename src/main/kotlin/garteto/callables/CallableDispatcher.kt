package garteto.callables

import garteto.challengedetail.ChallengeItemsRepository
import java.util.concurrent.Callable

/** Background work picked by [kind]. */
class CallableDispatcher(private val kind: Int, private val target: Any?, private val item: Any?) : Callable<Any?> {
    /**
     * Only kind 2 does work, and then target must be a ChallengeItemsRepository; any other kind
     * returns null.
     */
    override fun call(): Any? = when (kind) {
        // a challenge's submissions, fetched again because [item] was not among them
        2 -> (target as ChallengeItemsRepository).reload()
        else -> null
    }
}
