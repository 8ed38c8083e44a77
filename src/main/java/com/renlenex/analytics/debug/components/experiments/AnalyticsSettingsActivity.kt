/*
 * Shows a debug settings screen with a toolbar and two swipeable tabs: a general settings page and
 * an experiments page. onCreate turns on edge-to-edge before super, inflates the layout, applies
 * insets to its root and sets up the action bar with an up arrow. It then gives the ViewPager2 a
 * SettingsPagerAdapter and links the pager to the tab strip through TabLayoutMediator, which
 * labels each tab from tabTitles by position. The order of tabTitles must therefore match the
 * order of pages in createFragment.
 */
package com.renlenex.analytics.debug.components.experiments

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ironsource.sdk.mediation.R
import garteto.databinding.AnalyticsSettingsBinding
import garteto.settings.ExperimentsFragment
import garteto.settings.GeneralSettingsFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class AnalyticsSettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        val binding = AnalyticsSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdgeInsets(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle(R.string.title_analytics_debug)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        binding.pager.apply {
            // Keeps one page on each side of the current page built, so with only two pages the
            // other tab stays alive while swiping.
            offscreenPageLimit = 1
            adapter = SettingsPagerAdapter(this@AnalyticsSettingsActivity)
        }

        // The third argument asks the mediator to rebuild the tabs whenever the adapter's data
        // changes.
        TabLayoutMediator(
            binding.tabLayout,
            binding.pager,
            true,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    // The position indexes tabTitles directly, so any position past its two
                    // entries would throw.
                    tab.setText(tabTitles[position])
                }
            },
        ).attach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled above arrives as android.R.id.home and closes the screen; any
            // other item goes to the default handling.
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    class SettingsPagerAdapter(
        activity: FragmentActivity
    ) : FragmentStateAdapter(activity) {
        /**
         * The page count is fixed at two. Position 0 builds the general page, and any other
         * position builds the experiments page.
         */
        override fun getItemCount() = 2
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                GeneralSettingsFragment()
            } else {
                ExperimentsFragment()
            }
        }
    }

    companion object {
        /**
         * These are string resource ids, ordered by page position.
         */
        val tabTitles = intArrayOf(R.string.settings, R.string.title_experiments)
    }
}
