package garteto.feedevents

import android.view.View

/** What the user did on a feed item. */
sealed class ItemEvent

/** A tap on the item's picture, [view]. */
class ItemClickEvent(val view: View) : ItemEvent()

/**
 * The double tap and the remix carry no data; each event is a new instance.
 */
class ItemDoubleTapEvent : ItemEvent()

/** The like button, now [liked] or not. */
class ItemLikeEvent(val liked: Boolean) : ItemEvent()

/** The save button, now [saved] or not. */
class ItemSaveEvent(val saved: Boolean) : ItemEvent()

class ItemRemixEvent : ItemEvent()
