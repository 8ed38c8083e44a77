package garteto.shop

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.lib_shop.utils.ShopPackageQuery
import garteto.executors.TaskExecutors

/** The shop tool's state: the adapter that shows its packages, and its error and content views. */
class ToolState(
    val itemsAdapter: RecyclerView.Adapter<*>,
    val errorView: View,
    val errorMessage: TextView,
    val contentView: View,
) {
    /** The category that the tool shows, and its title, from the shop's main card. */
    var category: String? = null
    var title: String? = null
    /**
     * Must be set before first use; reading it unset throws.
     */
    lateinit var toolbarController: ToolbarController
    /**
     * Must be set before the first load; reading it unset throws.
     */
    lateinit var packageLoader: PackageLoader

    class ToolbarController(val toolbar: Toolbar)

    /** Loads the packages that a query picks. */
    fun interface PackageLoader {
        /**
         * The packages come back through the callback's onItemsLoaded or onFailure.
         */
        fun load(query: ShopPackageQuery, callback: ShopPackagesCallback)
    }

    /** Hands the loaded packages to the tool's adapter on the main thread. */
    class ItemsCallback(val `this$0`: ToolState) {
        /**
         * Each call posts its own task to the main executor, so the adapter changes only on the
         * main thread.
         */
        fun onItemsLoaded(items: List<ShopItem>): Task<Any?> =
            Tasks.call(TaskExecutors.MAIN, SwitchableCallable(0, this, items))
    }
}
