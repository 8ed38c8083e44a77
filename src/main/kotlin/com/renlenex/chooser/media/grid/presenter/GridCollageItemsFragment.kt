package com.renlenex.chooser.media.grid.presenter

import androidx.fragment.app.Fragment

/** The collage grid chooser: its columns come from the argument "span_count", three by default. */
class GridCollageItemsFragment : Fragment() {
    /**
     * Read once, on first use; with no arguments or no such key it is 3.
     */
    val spanCount: Lazy<Int> = lazy { arguments?.getInt("span_count", 3) ?: 3 }
}
