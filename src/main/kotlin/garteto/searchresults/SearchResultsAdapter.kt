package garteto.searchresults

import com.renlenex.search.ui.preview.PreviewDialog
import com.renlenex.social.ClickAction

/** The search results: taps go to [searchItemClickListener]; a tap closes the open [previewDialog]. */
class SearchResultsAdapter(val searchItemClickListener: SearchItemClickListener) {
    /**
     * Null while no preview is open.
     */
    var previewDialog: PreviewDialog? = null

    interface SearchItemClickListener {
        fun onItemClick(item: SearchResultItem, position: Int, action: ClickAction, vararg objects: Any)
    }
}
