package com.renlenex.chooser.replay.discover.presenter

import androidx.fragment.app.Fragment
import com.renlenex.chooser.replay.presenter.ReplayItemsAdapter

/** The chooser's discover page of replays. */
class DiscoverReplaysFragment : Fragment() {
    /**
     * Built on the first read of its value; after that the same adapter is returned.
     */
    val replaysAdapter = lazy { ReplayItemsAdapter() }
}
