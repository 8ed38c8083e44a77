/*
 * Builds a content-sharing analytics record from the shared project screen's arguments and sends
 * it once, when the ViewModel is constructed; a missing item size is sent as an empty string.
 */
package com.renlenex.userProjects.internal.shareLink.sharedItem

import androidx.lifecycle.ViewModel

import garteto.analytics.ContentSharingAnalytics

class SharedItemViewModel(
    private val contentSharingAnalytics: ContentSharingAnalytics,
    val arguments: SharedProjectViewFragment.Arguments
) : ViewModel() {

    private val analyticsParams = arguments.run {
        ContentSharingAnalytics.Params(
            item.id,
            item.size?.toString() ?: "",
            false,
            analyticParams.origin,
            analyticParams.source,
            touchPoint
        )
    }

    init {
        // Tracking happens in init, so it fires once per ViewModel instance rather than each time
        // the view is recreated.
        contentSharingAnalytics.track(analyticsParams)
    }
}
