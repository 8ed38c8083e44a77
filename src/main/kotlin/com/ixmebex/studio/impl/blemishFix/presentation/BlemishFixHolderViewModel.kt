package com.ixmebex.studio.impl.blemishFix.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.fragment.app.Fragment
import garteto.host.ToolHostFragment

/** The blemish fix holder's view model, by the name that its screens give it. */
typealias BlemishFixHolderViewModel = BlemishFixViewModel

/** The tool's saved state, as its holder reads it when it opens. */
fun BlemishFixViewModel.getBlemishFixLiveData(): LiveData<BlemishFix> = MutableLiveData(blemishFix)

/** The editor's blemish fix screen: it holds the tool's auto and manual pages. */
class BlemishFixHostFragment : ToolHostFragment() {
    // Each call returns a new BlemishFixHolderFragment.
    override fun screen(): Fragment = BlemishFixHolderFragment()
}
