package com.renlenex.discovery.impl.ui.pills.details

import androidx.lifecycle.ViewModel

/** The state of a grouped feed. */
class GroupedFeedViewModel : ViewModel() {
    /** Whether tapping the feed's tab again scrolls it back to the top. */
    var scrollToTopEnabled = true
}
