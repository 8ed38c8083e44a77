/*
 * Runs after the save task: only a successful task reaches the listener, and a failed one tells it
 * nothing.
 */
package garteto.shoputils

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import garteto.shoplisteners.PurchasedItemsListener

/** Case 0: once bought items are saved, [listener] hears of them. */
class PurchasedItemsContinuation(private val type: Int, private val listener: PurchasedItemsListener, private val items: List<ShopItem>) :
    Continuation<Int, Unit> {
    override fun then(task: Task<Int>) {
        // The task's saved count is not read, so the listener gets every item given to the
        // constructor.
        if (task.isSuccessful) listener.onSaved(items)
    }
}
