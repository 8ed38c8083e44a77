package garteto.ribboncache

/** What the subscription ribbon keeps for the app's session: the keys of the ribbons already handled in it. */
class RibbonCache {
    /**
     * A set, so handling the same key twice keeps a single entry.
     */
    val sessionKeys: MutableSet<String> = mutableSetOf()
}
