package com.renlenex.chooser.font.discover.presenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import garteto.chooser.CollectionItem

/** The fonts chooser's discover page: a font collection opens as a tab over it. */
class DiscoverFontsFragment : Fragment() {
    /** A collection's tab: its fonts, by the collection's id, name and the page's source. */
    class FontsTab : Fragment()

    class TabCreator {
        /**
         * Each call makes a new tab; its arguments hold the keys "id", "name", "config" and
         * "source".
         */
        fun createTab(item: CollectionItem, config: String, source: String): Fragment =
            FontsTab().apply { arguments = androidx.core.os.bundleOf("id" to item.id, "name" to item.name, "config" to config, "source" to source) }
    }

    class ChooserViewModel : ViewModel() {
        /**
         * Before any update the tab name is empty and the position is -1.
         */
        data class Analytics(val tabName: String = "", val selectedTabPosition: Int = -1)

        class AnalyticsState(var value: Analytics = Analytics()) {
            /**
             * Replaces the whole value: update(Analytics(tabName = "x")) also puts the position
             * back to -1.
             */
            fun update(data: Analytics) {
                value = data
            }
        }

        val analyticsState = AnalyticsState()
        val analyticsData: Analytics get() = analyticsState.value
    }

    val tabCreator = lazy { TabCreator() }
    /**
     * Scoped to this fragment, so it outlives configuration changes but not the fragment.
     */
    private val chooser: ChooserViewModel by viewModels()

    fun tabConfig(): String = "fonts"

    fun tabSource(): String = "discover"

    fun tabsFragmentManager(): FragmentManager = childFragmentManager

    fun chooserViewModel(): ChooserViewModel = chooser
}
