/*
 * Koin bindings for the main tabs' storage widget, plus an entry point. openMainTabs starts
 * UserProjectsActivity with a bundle under "key_args" whose start_destination_id points at the
 * main tab root fragment.
 */
package com.renlenex.maintabs

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.renlenex.studio.R
import com.renlenex.studio.navigation.MainTabSharedViewModel
import com.renlenex.userProjects.internal.UserProjectsActivity
import com.renlenex.userProjects.internal.storageInfo.navbarStorageInfo.RealNavBarStorageInfoInfoUiManager
import garteto.storageinfo.StorageInfoUiManager
import garteto.storageinfo.StorageInfoViewModel
import garteto.storagemanage.StorageManageDeepLink
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The main tabs' nav bar storage widget. */
val mainTabsModule = module {
    // factory: every injection gets a new manager.
    factory<StorageInfoUiManager> { RealNavBarStorageInfoInfoUiManager() }
    factory { StorageManageDeepLink() }
    viewModel { MainTabSharedViewModel() }
    // The third argument is optional: params.getOrNull gives null when none is passed, and the
    // first two come from Koin.
    viewModel { params -> StorageInfoViewModel(get(), get(), params.getOrNull()) }
}

/** Opens the main tabs, in the host of the user's files screens. */
fun openMainTabs(context: Context) {
    // The destination id is nested inside the "key_args" bundle, not put as a direct extra.
    context.startActivity(Intent(context, UserProjectsActivity::class.java)
        .putExtra("key_args", bundleOf("start_destination_id" to R.id.main_tab_root_fragment)))
}
