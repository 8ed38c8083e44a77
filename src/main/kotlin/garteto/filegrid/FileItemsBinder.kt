package garteto.filegrid

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.userProjects.api.Destination
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.files.PageType
import com.renlenex.userProjects.internal.files.adapter.FileItemsAdapter
import garteto.events.AnalyticsEvent

/** The files grid's project cells. */
object FileItemsBinder {
    /** The page a grid shows ([pageType]) and where it was opened for ([destination]). */
    class PageInfo(val pageType: PageType, val destination: Destination?) {
        /**
         * The page type's value is what analytics record as the page.
         */
        fun analyticsPage() = pageType.value
    }

    /**
     * Config takes this nullable, so a grid may be built without analytics.
     */
    fun interface Analytics {
        fun track(event: AnalyticsEvent)
    }

    /** How the grid's cells behave: selection mode, the page, analytics, and where a tap goes. */
    class Config(
        val isSelectionMode: () -> Boolean,
        val pageInfo: PageInfo?,
        val analytics: Analytics?,
        val sourceSid: String,
        val onItemClick: (FileItemsAdapter.ClickType, FileItem.Project, Int) -> Unit,
    )

    /**
     * Holds the cell's root view and its icon; the holder passes the root to RecyclerView.
     */
    class Binding(val root: View, val icon: ImageView)

    /**
     * isSelectionMode in the config is a function, so selection mode is read at each call, not
     * fixed when the holder is made.
     */
    class ViewHolder(val binding: Binding, val config: Config) : RecyclerView.ViewHolder(binding.root)
}

/** A file tooltip's events; nothing is done on them. */
class TooltipCallback
