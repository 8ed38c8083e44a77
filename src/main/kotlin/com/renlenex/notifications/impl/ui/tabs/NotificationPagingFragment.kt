package com.renlenex.notifications.impl.ui.tabs

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/** A tab of notifications, page by page: pull-to-refresh loads it again from the first page; its error state's retry
 * loads the failed page again. */
class NotificationPagingFragment : Fragment() {
    /** The number of the page to load next; 0 after a reload. */
    val nextPage = MutableLiveData(0)
    var refreshing = false
    val retries = MutableLiveData(0)

    fun retry() {
        // Adds one on each retry, so observers always see a new value. A null value counts as 0.
        retries.value = (retries.value ?: 0) + 1
    }

    fun reload() {
        // LiveData notifies observers even when the page is already 0.
        nextPage.value = 0
    }
}
