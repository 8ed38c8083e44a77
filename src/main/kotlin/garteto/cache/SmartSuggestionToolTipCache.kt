package garteto.cache

/** How often each smart-suggestion tooltip was shown in this run of the app, by tooltip id. */
class SmartSuggestionToolTipCache {
    /**
     * Kept in memory only, so the counts start empty each run; an id never shown has no entry.
     */
    val cache: MutableMap<String, Int> = mutableMapOf()
}
