package garteto.challengedetail

import android.app.Activity
import android.view.View
import com.renlenex.image.ImageItem
import java.util.concurrent.Callable

/** The submissions of a challenge: the ones loaded so far, and [load], which fetches them again. */
class ChallengeItemsRepository(private val load: Callable<List<ImageItem>>) {
    /**
     * Volatile, so a reload on one thread is seen by items() on another.
     */
    @Volatile private var loaded: List<ImageItem>? = null

    /**
     * Null until the first reload.
     */
    fun items(): List<ImageItem>? = loaded

    /**
     * Runs load on the caller's thread. If it throws, the items loaded before stay.
     */
    fun reload(): List<ImageItem> = load.call().also { loaded = it }
}

/** Opens a challenge's page. */
fun interface ChallengeNavigator {
    fun openChallenge(activity: Activity?, challengeId: String?, source: String)
}

/** A challenge's page, as the prize claim and its submissions' taps name it: the challenge details screen. */
typealias ChallengeController = garteto.challenge.ChallengeDetailsFragment

/** Done once a prize is claimed, picked by [kind]. */
class ViewActionDispatcher(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        // Any other kind does nothing.
        when (kind) {
            // the claim button goes once the prize is claimed
            0 -> view.visibility = View.GONE
        }
    }
}
