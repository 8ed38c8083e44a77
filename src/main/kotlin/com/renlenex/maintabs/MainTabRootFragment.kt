/*
 * Builds its view in code, top to bottom: a content container that fills the leftover height, a
 * hidden storage frame, and a nav bar with one TextView per tab. Tapping a tab only sets the
 * selection in the shared view model. onViewCreated collects selectedTab on the view's lifecycle,
 * swaps in the child fragment tagged with the tab's key, and tells storageInfoUiManager which tab
 * is on. An unknown key falls back to the first tab.
 */
package com.renlenex.maintabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import com.renlenex.studio.R
import com.renlenex.studio.navigation.MainTabSharedViewModel
import com.renlenex.userProjects.internal.files.MainTabViewModelProvider
import com.renlenex.userProjects.internal.storageInfo.StorageInfoFragment
import com.renlenex.userProjects.internal.userFilesSpace.UserFilesSpaceFragment
import garteto.storageinfo.StorageInfoUiManager
import garteto.storageinfo.StorageInfoViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The main tabs: the selected tab's screen, the storage widget over the nav bar, and the nav bar. */
class MainTabRootFragment : Fragment() {
    /**
     * The key is both the tab's id in the view model and the tag of its fragment.
     */
    private class Tab(val key: String, val title: Int, val create: () -> Fragment)

    /**
     * The list order is the nav bar order, and the first entry is the fallback.
     */
    private val tabs = listOf(
        Tab("my_files", R.string.user_files_my_files) { UserFilesSpaceFragment() },
        Tab("storage", R.string.storage_info_title) { StorageInfoFragment() },
    )
    private val storageInfoViewModel: StorageInfoViewModel by viewModel()
    private val storageInfoUiManager: StorageInfoUiManager by inject()
    /**
     * Lazy because requireActivity needs the fragment attached; the view model is built on first
     * use.
     */
    private val mainTabViewModel by lazy {
        MainTabViewModelProvider(this, null, { requireActivity() }, null, null).invoke() as MainTabSharedViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // Width -1 matches the parent, and height 0 with weight 1 takes whatever is left after
            // the two wrap-content rows (-2) below it.
            addView(FragmentContainerView(context).apply { id = R.id.main_tab_content }, LinearLayout.LayoutParams(-1, 0, 1f))
            // Starts GONE and is handed to storageInfoUiManager in onViewCreated.
            addView(FrameLayout(context).apply { id = R.id.main_tab_storage_info; visibility = View.GONE }, -1, -2)
            addView(LinearLayout(context).apply {
                id = R.id.main_tab_nav_bar
                tabs.forEach { tab ->
                    addView(TextView(context).apply {
                        setText(tab.title)
                        gravity = android.view.Gravity.CENTER
                        // 32 raw pixels above and below, not dp.
                        setPadding(0, 32, 0, 32)
                        // Only updates the view model; the fragment swap happens in the collector,
                        // so a selection made elsewhere works the same way.
                        setOnClickListener { mainTabViewModel.selectTab(tab.key) }
                    }, LinearLayout.LayoutParams(0, -2, 1f))
                }
            }, -1, -2)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before collection starts, so the widget is in place when onTabSelected first runs.
        storageInfoUiManager.bindStorageInfo(this, view.findViewById(R.id.main_tab_storage_info), storageInfoViewModel, null)
        // Collected in the view lifecycle scope, so it stops when the view is destroyed. An
        // unknown key selects the first tab and returns; the next emission then shows that tab.
        mainTabViewModel.selectedTab.onEach { key ->
            val tab = tabs.firstOrNull { it.key == key } ?: return@onEach mainTabViewModel.selectTab(tabs.first().key)
            // a tab that is shown already (the screen was recreated) stays as it is
            if (childFragmentManager.findFragmentById(R.id.main_tab_content)?.tag != tab.key) {
                // Tagging with the key lets the check above see that this tab is already shown;
                // commit runs asynchronously.
                childFragmentManager.beginTransaction().replace(R.id.main_tab_content, tab.create(), tab.key).commit()
            }
            // Called on every emission, even when the fragment was left in place.
            storageInfoUiManager.onTabSelected(tab.key, storageInfoViewModel)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
