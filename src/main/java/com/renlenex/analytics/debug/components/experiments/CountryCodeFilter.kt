/*
 * Narrows the adapter's full countryCodes to entries whose code contains the typed text, ignoring
 * case. Filter runs performFiltering on a worker thread and publishResults on the UI thread, which
 * submits the result to the adapter.
 */
package com.renlenex.analytics.debug.components.experiments

import android.widget.Filter
import com.renlenex.analytics.debug.components.experiments.CountryCodeAdapter.CountryCode
import java.util.Locale

class CountryCodeFilter(
    private val adapter: CountryCodeAdapter,
) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // A null or empty constraint returns the whole list. Otherwise the text is lowercased and
        // then trimmed, so "us" matches "US", and a text of only spaces trims to "" and matches
        // every code.
        val filteredList = if (constraint.isNullOrEmpty()) {
            adapter.countryCodes
        } else {
            val filterPattern = constraint.toString().lowercase(Locale.ROOT).trim()
            adapter.countryCodes.filter {
                it.code.lowercase(Locale.ROOT).contains(filterPattern)
            }
        }
        return FilterResults().apply { values = filteredList }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        // If values is not a List, the safe cast gives null, and submitList(null) clears the rows
        // on screen.
        @Suppress("UNCHECKED_CAST")
        adapter.submitList(results?.values as? List<CountryCode>)
    }
}
