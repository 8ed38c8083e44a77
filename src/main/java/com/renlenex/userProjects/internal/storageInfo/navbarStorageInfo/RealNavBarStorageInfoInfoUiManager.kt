/*
 * Places the storage info widget into a container on a main tab fragment and keeps it in step with
 * the view model. Each Show visibility event inflates a new widget, replacing any earlier one,
 * then wires its close action and click listener and starts collecting UI state to fill the widget
 * and toggle the container. Hide events and any non-visible state hide the container. Both
 * collections are launched in the fragment's view lifecycle scope, and the private helpers change
 * the container only when its visibility differs from the target.
 */
package com.renlenex.userProjects.internal.storageInfo.navbarStorageInfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.renlenex.subscription.transformable.hide
import com.renlenex.subscription.transformable.show
import com.renlenex.maintabs.MainTabRootFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import garteto.databinding.StorageInfoWidgetBinding
import garteto.storageinfo.StorageInfoUiManager
import garteto.storageinfo.StorageInfoViewModel
import garteto.storageui.StorageInfoUiBinder

class RealNavBarStorageInfoInfoUiManager : StorageInfoUiManager {

    /**
     * Passes the selected tab key to the view model unchanged.
     */
    override fun onTabSelected(
        selectedTabKey: String,
        viewModel: StorageInfoViewModel
    ) = viewModel.onTabSelected(selectedTabKey)

    override fun bindStorageInfo(
        fragment: MainTabRootFragment,
        container: ViewGroup,
        viewModel: StorageInfoViewModel,
        layoutParams: ViewGroup.LayoutParams?
    ) {
        viewModel.visibilityEvents().onEach { event ->
                when (event) {
                    StorageInfoViewModel.Event.Show -> {
                        // Show events that arrive while the fragment is not added are skipped, so
                        // no widget is inflated.
                        if (!fragment.isAdded) return@onEach
                        if (container.childCount > 0) {
                            // Clearing first keeps at most one widget in the container when Show
                            // arrives more than once.
                            container.removeAllViews()
                        }
                        // The root is inflated without attaching so the caller's layout params can
                        // be set before it is added explicitly below.
                        val binding = StorageInfoWidgetBinding.inflate(
                            LayoutInflater.from(container.context),
                            container,
                            false,
                        )
                        // Closing records the close with the view model and hides the container at
                        // once, without waiting for a Hide event.
                        val uiBinder = StorageInfoUiBinder(
                            binding = binding,
                            onClickAction = {
                                viewModel.onCloseClicked()
                                hideIfVisible(container)
                            },
                            navBarStorageInfoClickListener = NavBarStorageInfoClickListener(
                                uiManager = this,
                                fragment = fragment,
                                viewModel = viewModel
                            )
                        )
                        // When no layout params are passed, the root keeps the ones produced by
                        // inflating against the container.
                        layoutParams?.let { binding.root.layoutParams = it }
                        container.addView(binding.root)
                        viewModel.uiState()
                            .onEach { uiState ->
                                when (uiState) {
                                    is StorageInfoViewModel.UiState.Visible -> {
                                        // The state is applied before the container is shown, so
                                        // the widget does not appear with stale content.
                                        uiBinder.setStorageInfoWidgetState(uiState.state)
                                        showIfHidden(container)
                                    }

                                    else -> {
                                        hideIfVisible(container)
                                    }
                                }
                            }
                            .launchIn(fragment.viewLifecycleOwner.lifecycleScope)
                    }

                    StorageInfoViewModel.Event.Hide -> {
                        hideIfVisible(container)
                    }
                }
            }
            .launchIn(fragment.viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The visibility check skips show when the container is already visible, and hideIfVisible
     * does the same for hide.
     */
    private fun showIfHidden(container: View) {
        if (container.visibility != View.VISIBLE) {
            container.show()
        }
    }

    private fun hideIfVisible(container: View) {
        if (container.visibility == View.VISIBLE) {
            container.hide()
        }
    }
}
