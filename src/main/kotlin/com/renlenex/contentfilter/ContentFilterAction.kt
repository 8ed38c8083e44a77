package com.renlenex.contentfilter

import garteto.filtermodels.FilterOption

/** What the user picks on the content filter sheet. */
sealed class ContentFilterAction {
    /** [option] picked for the filter [filterKey]. */
    class Select(val filterKey: String, val option: FilterOption) : ContentFilterAction()
}
