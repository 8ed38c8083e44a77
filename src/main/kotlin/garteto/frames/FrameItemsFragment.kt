package garteto.frames

import androidx.fragment.app.Fragment
import com.renlenex.common.ItemType
import com.renlenex.create.selection.ItemProvider
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.dialog.ProgressDialog
import garteto.events.AnalyticsEvent

/** A category of frames: its name ("recent", "shop", "default"), its package and its items. */
class FrameCategory(val name: String?, val packageId: String?, private val items: List<ItemProvider>) {
    fun items() = items
}

/** The frames of one category; a tapped frame is loaded and handed to the parent [FramesFragment]. */
class FrameItemsFragment : Fragment() {
    var lastClickTime = 0L
    /**
     * Both are lateinit, so reading either before it is set throws.
     */
    lateinit var categoryData: FrameCategory
    lateinit var selectedItem: ItemProvider
    /**
     * Items default to frames.
     */
    var itemType = ItemType.FRAME
    var categoryName: String? = null
    var defaultPackageId: String? = null
    var shopPackageId: String? = null
    var source: String? = null
    var sourceSid: String? = null
    var progressDialog: ProgressDialog? = null

    /** Set when the parent is not told of a selection (the item is still loaded). */
    var skipParentNotify = false

    /**
     * Sends this fragment's sourceSid as source_sid, which may be null. The source argument, not
     * the field, goes in "source".
     */
    fun trackItemClick(type: String, item: ItemProvider, source: String) = AnalyticUtils.getInstance().track(
        AnalyticsEvent("item_click", mapOf("type" to type, "item_id" to item.id, "source" to source, "source_sid" to sourceSid))
    )
}

/** The frames tool's categories; a picked frame goes to [selectionListener] (with its loaded path once loaded). */
class FramesFragment : Fragment() {
    fun interface SelectionListener {
        /**
         * path is null until the item has loaded.
         */
        fun onFrameSelected(item: ItemProvider, path: String?)
    }

    var selectionListener: SelectionListener? = null
}
