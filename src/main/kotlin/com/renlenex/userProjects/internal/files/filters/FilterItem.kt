package com.renlenex.userProjects.internal.files.filters

import androidx.annotation.StringRes
import com.renlenex.userProjects.api.files.Filter
import com.renlenex.userProjects.internal.files.store.FilesIntent

/** A chip of the files list's filters. */
data class FilterItem(val filter: Filter, @StringRes val title: Int, val isSelected: Boolean)

/** The filter chips, and the position of the selected one (-1 for none). */
data class FiltersState(val filters: List<FilterItem>, val selectedFilterPosition: Int)

/** The user picked a filter chip. */
data class FilterItemClicked(val item: FilterItem) : FilesIntent
