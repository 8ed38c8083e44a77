package garteto.searchnavigation

import android.os.Bundle
import androidx.core.os.bundleOf
import com.renlenex.search.data.SearchTabConfig
import garteto.searchoptions.SearchFilter
import garteto.searchoptions.SearchSort

object NavigationUseCase {
    /** The arguments that open search with [text] filled in, on [tab], narrowed by [filter] and ordered by [sort]. */
    @JvmStatic
    fun navigateToSearch(text: String?, tab: SearchTabConfig?, filter: SearchFilter?, sort: SearchSort?): Bundle =
        bundleOf("search.text" to text, "search.tab" to tab?.key, "search.filter" to filter?.key, "search.sort" to sort?.key)
}
