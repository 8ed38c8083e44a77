package com.renlenex.subscription.switcher

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.subscription.MainScreenData
import com.renlenex.subscription.SwitcherTabs

/** The tier switcher offer: tabs (pro, plus) over the main screen of the selected tier. */
class SubscriptionOfferScreenSwitcherFragment : Fragment() {
    var selectedTabId: String? = null
    var tabSwitcherAdapter: TabSwitcherAdapter? = null

    /** The tier's main screen now shown, and whether the user had held its package before. */
    var mainScreenData: MainScreenData? = null
        private set
    var userHadSubscription = false
        private set

    /**
     * Sets the screen, the tab and the history together, so the three always describe the same
     * tab.
     */
    fun bindMainScreen(data: MainScreenData?, selectedId: String, userHadSubscriptionForPackage: Boolean) {
        mainScreenData = data
        selectedTabId = selectedId
        userHadSubscription = userHadSubscriptionForPackage
    }

    /** One label a tab; the tab of [selectedId] is marked. */
    class TabSwitcherAdapter(private val tabs: List<SwitcherTabs>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Kept apart from the fragment's selectedTabId. Setting it redraws nothing; rows show the
         * change once they are rebound, and null marks no tab.
         */
        var selectedId: String? = null

        override fun getItemCount() = tabs.size

        /**
         * A bare TextView for each row; onBindViewHolder casts back to it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).apply {
                text = tabs[position].title
                isSelected = tabs[position].id == selectedId
            }
        }
    }
}
