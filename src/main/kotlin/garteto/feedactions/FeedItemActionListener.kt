package garteto.feedactions

import com.renlenex.image.ImageItem
import com.renlenex.social.ClickAction

/** The feed's handler of an item's action: the item, its row, what was asked for and its arguments. */
fun interface FeedItemActionListener {
    /**
     * A fun interface, so a lambda can serve as the listener.
     */
    fun onItemAction(item: ImageItem, position: Int, action: ClickAction, args: Array<Any?>)
}
