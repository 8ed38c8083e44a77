package garteto.shop

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import garteto.executors.TaskExecutors

/** The shop tool's packages as they load: shown in its list, or its error state when they can't be had. */
class ShopPackagesCallback(val toolState: ToolState) {
    fun onItemsLoaded(items: List<ShopItem>): Task<Any?> = ToolState.ItemsCallback(toolState).onItemsLoaded(items)

    /**
     * Showing the error state changes views, so the failure runs on the main executor.
     */
    fun onFailure(): Task<Any?> = Tasks.call(TaskExecutors.MAIN, BackgroundTaskCallable(this, 0))
}
