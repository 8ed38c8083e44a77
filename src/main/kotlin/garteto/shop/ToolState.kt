package garteto.shop

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import garteto.executors.TaskExecutors

/** The shop tool's state: the adapter that shows its packages. */
class ToolState(val itemsAdapter: RecyclerView.Adapter<*>) {
    /** Hands the loaded packages to the tool's adapter on the main thread. */
    class ItemsCallback(val `this$0`: ToolState) {
        fun onItemsLoaded(items: List<ShopItem>): Task<Any?> =
            Tasks.call(TaskExecutors.MAIN, SwitchableCallable(0, this, items))
    }
}
