package garteto.continuations

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.lib_shop.utils.ShopConstants
import garteto.shop2.ShopManager

/** Case 3: the owned items read after a sync go to those that listen for the shop's updates. */
class ShopRefreshContinuation(private val manager: ShopManager, private val type: Int) : Continuation<List<ShopItem>, Unit> {
    override fun then(task: Task<List<ShopItem>>) {
        // A failed sync notifies no one. On success every listener gets an UPDATE with the owned
        // items.
        if (task.isSuccessful) ShopManager.notifyUpdate(task.result, ShopConstants.UpdateType.UPDATE)
    }
}
