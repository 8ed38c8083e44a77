/*
 * Handles a click on the storage info widget by branching on the view model's subscription state:
 * subscribers are taken to a storage management deep link, and others are shown a subscription
 * upgrade flow. Both branches record the click through the view model first and resolve their
 * collaborators from the Koin scope of the fragment. The upgrade branch runs in a coroutine
 * launched on the fragment's view lifecycle owner and reports a completed purchase back to the
 * view model.
 */
package com.renlenex.userProjects.internal.storageInfo.navbarStorageInfo

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.renlenex.sidmanager.SidManager
import garteto.navigation.DeepLinkRouter
import garteto.di.KoinScopeProvider
import garteto.lifecycle.launch
import garteto.storageinfo.StorageInfoViewModel
import garteto.storagemanage.StorageManageDeepLink
import garteto.subscriptionLauncher.SubscriptionUpgradeLauncher

class NavBarStorageInfoClickListener(
    private val uiManager: RealNavBarStorageInfoInfoUiManager,
    private val fragment: Fragment,
    private val viewModel: StorageInfoViewModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Returns early when the fragment is no longer added, so nothing is tracked, resolved or
        // opened.
        if (!fragment.isAdded) return
        if (viewModel.isSubscribed) {
            viewModel.trackClick("manage")
            // With no context the click has already been tracked, but no deep link is opened.
            fragment.context?.let { context ->
                val scope = KoinScopeProvider.getScope(fragment)
                val deepLinkRouter = scope.get<StorageManageDeepLink>()
                DeepLinkRouter.open(
                    context,
                    deepLinkRouter.create(
                        viewModel.projectId,
                        SidManager.sid,
                        source = "nav_bar"
                    )
                )
            }
        } else {
            viewModel.trackClick("upgrade")
            val scope = KoinScopeProvider.getScope(fragment)
            val subscriptionUpgradeLauncher = scope.get<SubscriptionUpgradeLauncher>()
            val lifecycleOwner = fragment.viewLifecycleOwner
            lifecycleOwner.launch {
                val fragmentActivity = fragment.activity
                // show suspends until the upgrade flow returns whether a purchase was made, and
                // only a true result notifies the view model.
                val isPurchased = subscriptionUpgradeLauncher.show(
                    activity = fragmentActivity,
                    scope = fragment.viewLifecycleOwner.lifecycleScope,
                    projectId = viewModel.projectId,
                    sid = SidManager.sid,
                    source = "save_project_tab_bar_banner"
                )
                if (isPurchased) {
                    viewModel.onUpgradeCompleted()
                }
            }
        }
    }
}
