package garteto.bubble

import com.renlenex.challenge.adapter.ChallengeAdapter
import garteto.challenge.ChallengeItemsCallback

/**
 * The "new submissions" bubble of a challenge page: a tap reloads the submissions through [itemsCallback],
 * refreshes the list ([onDataChanged]) and scrolls back to the top ([scrollToTop]).
 */
class BubbleDataHandler(
    private val onDataChanged: () -> Unit,
    private val itemsCallback: ChallengeItemsCallback,
    private val scrollToTop: () -> Unit,
) {
    /**
     * Not read by onBubbleClicked.
     */
    var adapter: ChallengeAdapter? = null

    fun onBubbleClicked() {
        // Runs in this order on each tap: reload, then the list is told its data changed, and the
        // scroll comes last.
        itemsCallback.reload()
        onDataChanged()
        scrollToTop()
    }
}
