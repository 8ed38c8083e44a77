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
import com.renlenex.studio.R
import com.renlenex.userProjects.internal.storageInfo.StorageInfoFragment
import com.renlenex.userProjects.internal.userFilesSpace.UserFilesSpaceFragment
import garteto.storageinfo.StorageInfoUiManager
import garteto.storageinfo.StorageInfoViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The main tabs: the selected tab's screen, the storage widget over the nav bar, and the nav bar. */
class MainTabRootFragment : Fragment() {
    private class Tab(val key: String, val title: Int, val create: () -> Fragment)

    private val tabs = listOf(
        Tab("my_files", R.string.user_files_my_files) { UserFilesSpaceFragment() },
        Tab("storage", R.string.storage_info_title) { StorageInfoFragment() },
    )
    private val storageInfoViewModel: StorageInfoViewModel by viewModel()
    private val storageInfoUiManager: StorageInfoUiManager by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(FragmentContainerView(context).apply { id = R.id.main_tab_content }, LinearLayout.LayoutParams(-1, 0, 1f))
            addView(FrameLayout(context).apply { id = R.id.main_tab_storage_info; visibility = View.GONE }, -1, -2)
            addView(LinearLayout(context).apply {
                id = R.id.main_tab_nav_bar
                tabs.forEach { tab ->
                    addView(TextView(context).apply {
                        setText(tab.title)
                        gravity = android.view.Gravity.CENTER
                        setPadding(0, 32, 0, 32)
                        setOnClickListener { select(tab) }
                    }, LinearLayout.LayoutParams(0, -2, 1f))
                }
            }, -1, -2)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        storageInfoUiManager.bindStorageInfo(this, view.findViewById(R.id.main_tab_storage_info), storageInfoViewModel, null)
        if (savedInstanceState == null) select(tabs.first())
    }

    private fun select(tab: Tab) {
        childFragmentManager.beginTransaction().replace(R.id.main_tab_content, tab.create()).commit()
        storageInfoUiManager.onTabSelected(tab.key, storageInfoViewModel)
    }
}
