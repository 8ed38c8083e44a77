package garteto.shop2

import com.google.android.gms.tasks.Tasks
import com.renlenex.shopNew.lib_shop.utils.ShopPackageQuery
import garteto.executors.TaskExecutors
import garteto.shop.ShopCardsCallback
import java.util.concurrent.Callable

/**
 * Reads the packages that [query] picks from the local shop database ([installedOnly]: the installed ones;
 * [ownedOnly]: the bought and free ones) and hands them to [callback] in pages on the main thread; the whole list
 * goes through the server's order of the query's category first, which brings the server's other packages in.
 */
class ShopPackageTask(
    private val query: ShopPackageQuery,
    private val callback: ShopCardsCallback,
    private val shopManager: ShopManager,
    private val installedOnly: Boolean,
    private val isSubscribed: Boolean,
    private val ownedOnly: Boolean,
) : Callable<Unit> {
    override fun call() {
        // installedOnly filters after the read, so it narrows whatever ownedOnly picked.
        val items = shopManager.shopDatabase.readItems(query, ownedOnly).filter { !installedOnly || it.data.installed }
        // Installed or owned lists skip the server's order and go straight out in pages on the
        // main thread.
        if (installedOnly || ownedOnly) Tasks.call(TaskExecutors.MAIN) { ShopManager.sendInBatches(items, callback) }
        else shopManager.fetchCategoryItems(items, false, false, query, 0, callback)
    }
}
