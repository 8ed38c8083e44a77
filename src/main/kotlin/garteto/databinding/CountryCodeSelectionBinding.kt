/*
 * Inflates the country code selection screen and holds its toolbar, search bar, search view and
 * the two lists countryList and resultList, each found by id under the inflated root.
 */
package garteto.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.search.SearchBar
import com.google.android.material.search.SearchView
import com.renlenex.studio.R

/** The views of layout country_code_selection. */
class CountryCodeSelectionBinding(
    val root: View,
    val toolbar: Toolbar,
    val searchBar: SearchBar,
    val search: SearchView,
    val countryList: RecyclerView,
    val resultList: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CountryCodeSelectionBinding {
            // With no parent, the root is unattached and gets no layout params from a parent; the
            // caller places it.
            val root = inflater.inflate(R.layout.country_code_selection, null, false)
            return CountryCodeSelectionBinding(
                root, root.findViewById(R.id.toolbar), root.findViewById(R.id.searchBar), root.findViewById(R.id.search),
                root.findViewById(R.id.countryList), root.findViewById(R.id.resultList),
            )
        }
    }
}
