package com.renlenex.notifications.impl.ui.tabs

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/** A tab of notifications, loaded page by page; its error state's retry loads the failed page again. */
class NotificationPagingFragment : Fragment() {
    val retries = MutableLiveData(0)

    fun retry() {
        retries.value = (retries.value ?: 0) + 1
    }
}
