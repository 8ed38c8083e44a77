package com.renlenex.chooser.media.replay

import androidx.lifecycle.ViewModel

/** The replay chooser's selection: the items picked and where they are in the list. */
class ReplayMediaChooserViewModel : ViewModel() {
    /**
     * Linked sets ignore repeats and keep the order in which entries were added.
     */
    val selectedItems = LinkedHashSet<String>()
    val selectedPositions = LinkedHashSet<Int>()
}
