package com.renlenex.challenge.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.renlenex.studio.adapter.RecyclerViewAdapter

/** The challenge's voting page: the entries to vote on, shown through [adapter]. */
class ChallengeVotingFragment : Fragment() {
    var adapter: RecyclerViewAdapter<*, *>? = null
    private val viewModel = VotingViewModel()

    fun getViewModel() = viewModel

    class VotingViewModel : ViewModel() {
        /** How many times entries were shown to vote on. */
        var shownCount = 0
            private set

        fun onItemsShown() {
            shownCount++
        }
    }
}
