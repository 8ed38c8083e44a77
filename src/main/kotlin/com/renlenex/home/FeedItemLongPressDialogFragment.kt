/*
 * Scoped to the activity through activityViewModels, so the dialog and any screen of the same
 * activity share one OptionClicks. select publishes the picked option to selected, which the other
 * side observes.
 */
package com.renlenex.home

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.home.multiaction.Action

/** A feed item's long-press menu; the feed acts on the option picked. */
class FeedItemLongPressDialogFragment : DialogFragment() {
    /**
     * Outlives the dialog, so an option picked just before dismissal still reaches observers.
     */
    private val model: FeedItemLongPressViewModel by activityViewModels()

    fun viewModel(): FeedItemLongPressViewModel = model

    class FeedItemLongPressViewModel : ViewModel() {
        val optionClicks = OptionClicks()
    }

    class OptionClicks {
        val selected = MutableLiveData<Action.Option>()

        fun select(option: Action.Option) {
            // LiveData.setValue must run on the main thread, and picking the same option twice
            // notifies observers again.
            selected.value = option
        }
    }
}
