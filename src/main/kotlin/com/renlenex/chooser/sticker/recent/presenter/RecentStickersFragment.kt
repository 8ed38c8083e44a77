package com.renlenex.chooser.sticker.recent.presenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import com.renlenex.chooser.root.tab.ChooserTabViewModel

/** The chooser's recent stickers tab: the chooser's tab model tells it when they change. */
class RecentStickersFragment : Fragment() {
    /**
     * Scoped to the activity, so this tab shares one ChooserTabViewModel with the activity's other
     * fragments.
     */
    private val tabViewModel: ChooserTabViewModel by activityViewModels()

    fun getTabViewModel(): ViewModel = tabViewModel
}
