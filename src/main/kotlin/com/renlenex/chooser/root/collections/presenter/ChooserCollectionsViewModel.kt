package com.renlenex.chooser.root.collections.presenter

import androidx.lifecycle.ViewModel

/** The chooser's collections, cached by id once loaded. */
class ChooserCollectionsViewModel : ViewModel() {
    /**
     * Keyed by collection id; storing an id again replaces its list.
     */
    val cachedCollections = mutableMapOf<String, List<String>>()
}
