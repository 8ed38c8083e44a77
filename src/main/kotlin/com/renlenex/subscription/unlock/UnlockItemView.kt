package com.renlenex.subscription.unlock

import android.content.Context
import android.widget.FrameLayout

/** A premium item's unlock button: a tap tells the listener which item, and whether it is locked. */
class UnlockItemView(context: Context) : FrameLayout(context) {
    /**
     * The view starts locked, with no item and no listener, until its host sets them.
     */
    var itemId: String? = null
    var isLocked = true
    var eventListener: Listener? = null

    fun interface Listener {
        fun dispatch(action: UnlockItemAction)
    }
}
