package garteto.callback

import com.renlenex.social.ClickAction

/** Hears the taps on a list's components: the item (if any), its position, what it asks for, and extra values. */
interface ComponentCallback<T> {
    /**
     * o is null for taps that are not tied to an item; params may be empty.
     */
    fun onItemClick(o: T?, i: Int, action: ClickAction, params: Array<out Any?>)
}
