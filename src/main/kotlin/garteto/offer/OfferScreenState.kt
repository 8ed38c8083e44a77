package garteto.offer

import garteto.history.ProjectHistoryToCloudManager

/** What an offer screen holds while it shows: whether it was shown, and the items (uri, path) that it was opened for. */
class OfferScreenState(var isShown: Boolean) {
    /** The item is held until the screen's window goes ([ProjectHistoryToCloudManager.clear]). */
    fun saveItem(item: Pair<String?, String?>) = ProjectHistoryToCloudManager.add(item)
}
