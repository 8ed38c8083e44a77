package com.renlenex.subscription.unlock

/** What an unlock-item view tells its listener. */
sealed class UnlockItemAction {
    /** The view [viewId] for [itemId] was tapped, while the item was locked or not. */
    data class UnlockEvent(val viewId: Int, val itemId: String?, val isLocked: Boolean) : UnlockItemAction()
}
