package garteto.shop

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import garteto.executors.TaskExecutors

/** The shop tool's state: the adapter that shows its packages, and its error and content views. */
class ToolState(
    val itemsAdapter: RecyclerView.Adapter<*>,
    val errorView: View,
    val errorMessage: TextView,
    val contentView: View,
) {
    /** Hands the loaded packages to the tool's adapter on the main thread. */
    class ItemsCallback(val `this$0`: ToolState) {
        fun onItemsLoaded(items: List<ShopItem>): Task<Any?> =
            Tasks.call(TaskExecutors.MAIN, SwitchableCallable(0, this, items))
    }
}
