package garteto.feedlisteners

import garteto.feedevents.ItemEvent

/** Told of what the user does on a feed item. */
fun interface ItemEventListener {
    /**
     * Every item event arrives here; callers branch on the event's subtype.
     */
    fun onItemEvent(event: ItemEvent)
}
