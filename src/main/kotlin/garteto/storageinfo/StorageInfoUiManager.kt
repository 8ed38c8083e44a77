package garteto.storageinfo

import android.view.ViewGroup
import com.renlenex.maintabs.MainTabRootFragment

/** Puts the storage widget into the main tabs' nav bar and tells it which tab is selected. */
interface StorageInfoUiManager {
    fun onTabSelected(selectedTabKey: String, viewModel: StorageInfoViewModel)

    /**
     * layoutParams may be null; the fragment, container and view model must be given.
     */
    fun bindStorageInfo(fragment: MainTabRootFragment, container: ViewGroup, viewModel: StorageInfoViewModel, layoutParams: ViewGroup.LayoutParams?)
}
