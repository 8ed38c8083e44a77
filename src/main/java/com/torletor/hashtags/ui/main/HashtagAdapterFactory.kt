/*
 * Each time it is invoked, builds a HashtagAdapter from the HashtagFragment's view lifecycle
 * owner, collection contract and premium badge provider.
 */
package com.torletor.hashtags.ui.main

import com.renlenex.studio.common.constants.SourceParam
import com.torletor.hashtags.analytics.main.PhotoItemViewTracker
import garteto.hashtaglist.HashtagAdapter

class HashtagAdapterFactory(val fragment: HashtagFragment) : () -> HashtagAdapter {

    override fun invoke(): HashtagAdapter {
        // When fragment.activity is null, no tracker is built and the adapter gets null; the
        // content filter flag is read once here, so later filter changes do not reach this
        // tracker.
        val photoItemViewTracker = fragment.activity?.let {
            PhotoItemViewTracker(
                it, fragment.imagesViewModel.viewTrackerCallback(),
                SourceParam.HASHTAG_PAGE.value,
                fragment.contentFilterViewModel.value.contentFilterState.value.filterSettings.isEnabled
            )
        }
        return HashtagAdapter(
            fragment.viewLifecycleOwner,
            fragment,
            fragment.collectionItemsContract,
            photoItemViewTracker,
            fragment.premiumBadgeProvider.value
        )
    }
}
